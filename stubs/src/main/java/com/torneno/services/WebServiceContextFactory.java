// Stand-in for the suite platform's WebServiceContextFactory.
package com.torneno.services;

import javax.servlet.http.HttpServletRequest;

public class WebServiceContextFactory {

  /** The signed-in user of the container's realm; role sysadmin marks a system administrator. */
  public static ServiceContext getServiceContext(HttpServletRequest request) {
    return new ServiceContext(request.getRemoteUser(), request.getLocale(), request.isUserInRole("sysadmin"));
  }
}
