// Stand-in for the suite platform's SecurityEditorData: the rows of a security grid.
package com.torneno.asi.components.securityManager.util;

import com.torneno.asi.components.common.WebComponentException;
import com.torneno.asi.components.grid.internal.SecurityConfiguration;
import com.torneno.services.ServiceContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.ActionForm;

public abstract class SecurityEditorData {

  public abstract Object[] getList(ServiceContext serviceContext, ActionForm form) throws WebComponentException;

  /** One bean of the configuration's entry class per user: its key and display name, the user name, and its role's flag set. */
  protected Object[] createEntryBeans(ServiceContext sc, SecurityConfiguration configuration, Object groups, boolean includeGroups) throws Exception {
    List<Object> entries = new ArrayList<>();
    for (SecurityConfiguration.User user : configuration.getUsers()) {
      Object entry = Class.forName(configuration.getEntryClass()).getDeclaredConstructor().newInstance();
      PropertyUtils.setProperty(entry, "key", user.getName());
      PropertyUtils.setProperty(entry, "displayName", user.getName());
      PropertyUtils.setProperty(entry, user.getRole(), Boolean.TRUE);
      entries.add(entry);
    }
    return entries.toArray();
  }
}
