// Stand-in for the suite platform's BundleUtils.
package com.torneno.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class BundleUtils {

  /** com/torneno/admin/AdminConsoleConfig.xml gives text.jsp.com.torneno.admin.AdminConsoleConfig. */
  public static String getJspBundleName(String path) {
    return "text.jsp." + path.replaceFirst("\\.xml$", "").replace('/', '.');
  }

  public static ResourceBundle getBundle(String bundleName, Locale locale) {
    return ResourceBundle.getBundle(bundleName, locale);
  }

  /** The key itself where the bundle has no text for it. */
  public static String getText(ResourceBundle bundle, String key) {
    return key != null && bundle.containsKey(key) ? bundle.getString(key) : key;
  }
}
