// Stand-in for the suite platform's PageFilter: records each request's path and query in the session after the request.
package com.torneno.ap2;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class PageFilter implements Filter {

  private static final String LAST_PATH = PageFilter.class.getName() + ".path";
  private static final String LAST_QUERY = PageFilter.class.getName() + ".query";
  private static final String PORTAL_HOME = "/portal.do";

  @Override
  public void init(FilterConfig filterConfig) {
  }

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
    chain.doFilter(request, response);
    HttpServletRequest q = (HttpServletRequest) request;
    q.getSession().setAttribute(LAST_PATH, q.getServletPath());
    q.getSession().setAttribute(LAST_QUERY, q.getQueryString());
  }

  @Override
  public void destroy() {
  }

  /** The path of the session's previous request; the portal home before the first. */
  public static String getLastPath(HttpServletRequest request) {
    String path = (String) request.getSession().getAttribute(LAST_PATH);
    return path == null ? PORTAL_HOME : path;
  }

  public static String getLastQueryString(HttpServletRequest request) {
    return (String) request.getSession().getAttribute(LAST_QUERY);
  }
}
