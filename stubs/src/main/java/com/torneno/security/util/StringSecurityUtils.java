// Stand-in for the suite platform's StringSecurityUtils.
package com.torneno.security.util;

import java.util.Locale;

public class StringSecurityUtils {

  private static final String[] SCRIPT_SCHEMES = {"javascript:", "vbscript:", "data:"};

  /** True for a URI whose scheme can run script when embedded, ignoring case, blanks and control characters. */
  public static boolean isUriPossiblyMaliciousForEmbedding(String uri) {
    if (uri == null) {
      return false;
    }
    String plain = uri.replaceAll("[\\x00-\\x20\\x7f]", "").toLowerCase(Locale.ROOT);
    for (String scheme : SCRIPT_SCHEMES) {
      if (plain.startsWith(scheme)) {
        return true;
      }
    }
    return false;
  }
}
