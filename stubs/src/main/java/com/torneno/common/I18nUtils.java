// Stand-in for the suite platform's I18nUtils.
package com.torneno.common;

import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

public class I18nUtils {

  /** The user's time zone: the server's, as the stand-in user directory holds none. */
  public static void addTimeZoneAttributesToRequest(HttpServletRequest request) {
    request.setAttribute("timeZone", TimeZone.getDefault().getID());
  }
}
