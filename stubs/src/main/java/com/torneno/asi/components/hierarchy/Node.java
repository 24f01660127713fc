// Stand-in for the suite platform's hierarchy Node.
package com.torneno.asi.components.hierarchy;

/** A node of the hierarchy component; its type, the bean's class name, names the builder of its children. */
public class Node {

  private final Object data;
  private boolean hasChildren;

  public Node(Object data) {
    this.data = data;
  }

  public String getType() {
    return data.getClass().getSimpleName();
  }

  public Object getData() {
    return data;
  }

  public boolean isHasChildren() {
    return hasChildren;
  }

  public void setHasChildren(boolean hasChildren) {
    this.hasChildren = hasChildren;
  }
}
