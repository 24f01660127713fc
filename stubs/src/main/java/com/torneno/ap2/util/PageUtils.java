// Stand-in for the suite platform's PageUtils.
package com.torneno.ap2.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

public class PageUtils {

  /** A path inside the web app, or an absolute URL; null when nothing is there. */
  public static InputStream getResourceAsStream(HttpServletRequest request, String url) {
    if (url.startsWith("/")) {
      return request.getServletContext().getResourceAsStream(url);
    }
    try {
      return new URL(url).openStream();
    } catch (IOException e) {
      return null;
    }
  }
}
