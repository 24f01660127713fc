// Stand-in for the suite platform's ExtendedUserProfileService.
package com.torneno.ag;

import com.torneno.services.ServiceContext;

public class ExtendedUserProfileService {

  private final ServiceContext sc;

  public ExtendedUserProfileService(ServiceContext sc) {
    this.sc = sc;
  }

  public boolean isSystemAdministrator() {
    return sc.isSystemAdministrator();
  }
}
