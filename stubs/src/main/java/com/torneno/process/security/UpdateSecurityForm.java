// Stand-in for the suite platform's UpdateSecurityForm: the role chosen for each user, by position.
package com.torneno.process.security;

import org.apache.struts.action.ActionForm;

public class UpdateSecurityForm extends ActionForm {

  private String[] users = new String[0];
  private String[] roles = new String[0];

  public String[] getUsers() {
    return users;
  }

  public void setUsers(String[] users) {
    this.users = users;
  }

  public String[] getRoles() {
    return roles;
  }

  public void setRoles(String[] roles) {
    this.roles = roles;
  }
}
