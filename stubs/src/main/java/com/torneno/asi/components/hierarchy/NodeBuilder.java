// Stand-in for the suite platform's NodeBuilder.
package com.torneno.asi.components.hierarchy;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

public abstract class NodeBuilder {

  public abstract Node buildCurrentNode(HttpServlet s_, HttpServletRequest q_, String nodeId_);

  public abstract Node[] buildChildren(HttpServlet s_, HttpServletRequest q_, String nodeId_);
}
