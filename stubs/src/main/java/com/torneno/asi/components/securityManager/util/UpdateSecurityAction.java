// Stand-in for the suite platform's UpdateSecurityAction.
package com.torneno.asi.components.securityManager.util;

import com.torneno.asi.components.grid.internal.SecurityConfiguration;
import com.torneno.common.struts.BaseUpdateAction;
import com.torneno.process.security.UpdateSecurityForm;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.common.exceptions.InvalidUserException;
import com.torneno.suiteapi.common.exceptions.PrivilegeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public abstract class UpdateSecurityAction extends BaseUpdateAction {

  /** The user directory: the realm file of the container's sign-in. */
  private static final String USER_DIRECTORY = "/realm.properties";

  /** The configuration's roles become the form's: users[i] gets roles[i], none where it is blank. */
  protected void parse(SecurityConfiguration configuration, UpdateSecurityForm form, HttpServletRequest request)
      throws PrivilegeException, InvalidUserException, IOException {
    ServiceContext sc = WebServiceContextFactory.getServiceContext(request);
    if (!configuration.canEdit(sc)) {
      throw new PrivilegeException("[" + sc.getIdentity().getIdentity() + "] may not edit [" + configuration.getName() + "]");
    }
    Properties directory = new Properties();
    try (InputStream in = UpdateSecurityAction.class.getResourceAsStream(USER_DIRECTORY)) {
      directory.load(in);
    }
    Map<String, String> roles = new LinkedHashMap<>();
    for (int i = 0; i < form.getUsers().length; i++) {
      String user = form.getUsers()[i].trim();
      if (user.isEmpty()) {
        continue;
      }
      if (!directory.containsKey(user)) {
        throw new InvalidUserException("No user [" + user + "]");
      }
      if (!form.getRoles()[i].isEmpty()) {
        roles.put(user, form.getRoles()[i]);
      }
    }
    configuration.setRoles(roles);
  }
}
