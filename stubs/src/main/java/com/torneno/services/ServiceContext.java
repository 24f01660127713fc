// Stand-in for the suite platform's ServiceContext.
package com.torneno.services;

import java.util.Locale;

public class ServiceContext {

  private final Identity identity;
  private final Locale locale;
  private final boolean systemAdministrator;

  public ServiceContext(String username, Locale locale, boolean systemAdministrator) {
    this.identity = new Identity(username);
    this.locale = locale;
    this.systemAdministrator = systemAdministrator;
  }

  public Identity getIdentity() {
    return identity;
  }

  public Locale getLocale() {
    return locale;
  }

  public boolean isSystemAdministrator() {
    return systemAdministrator;
  }

  public static class Identity {
    private final String identity;

    Identity(String identity) {
      this.identity = identity;
    }

    public String getIdentity() {
      return identity;
    }
  }
}
