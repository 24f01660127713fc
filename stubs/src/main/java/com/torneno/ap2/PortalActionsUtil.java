// Stand-in for the suite platform's PortalActionsUtil.
package com.torneno.ap2;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PortalActionsUtil {

  private static final String PORTAL_CACHE = PortalCache.class.getName();

  /** One cache per session. */
  public static PortalCache getPortalCache(HttpSession session) {
    PortalCache cache = (PortalCache) session.getAttribute(PORTAL_CACHE);
    if (cache == null) {
      cache = new PortalCache();
      session.setAttribute(PORTAL_CACHE, cache);
    }
    return cache;
  }

  public static PortalCache getPortalCache(HttpServletRequest request) {
    return getPortalCache(request.getSession());
  }
}
