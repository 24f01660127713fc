// Stand-in for the suite platform's LocaleUtils.
package com.torneno.i18n;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class LocaleUtils {

  public static Locale getCurrentLocale(HttpServletRequest request) {
    return request.getLocale();
  }
}
