// Stand-in for the suite platform's AdminConsolePermissions.
package com.torneno.suiteapi.administration;

public class AdminConsolePermissions {

  private final boolean view;
  private final boolean edit;

  public AdminConsolePermissions(boolean view, boolean edit) {
    this.view = view;
    this.edit = edit;
  }

  public boolean isView() {
    return view;
  }

  public boolean isEdit() {
    return edit;
  }
}
