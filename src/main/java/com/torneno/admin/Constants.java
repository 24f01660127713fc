package com.torneno.admin;

/**
 * The two session keys are written by EnterAdminConsole to remember where to return to.
 */
public class Constants {

  /**
   * Session key for the servlet path to return to from the admin console.
   */
  public static final String ADMIN_LAST_SERVLET_PATH = "adminLastServletPath";

  /**
   * Session key for the query string to return to from the admin console.
   */
  public static final String ADMIN_LAST_QUERY_STRING = "adminLastQueryString";

  /**
   * The url to the Portal Home Page.
   */
  public static final String PORTAL_HOME = "/portal.do?$p=portal.home";

  public static final String ADMIN_CONSOLE_SECURITY_OBJECT_TYPE = "Administration Console";

}
