// Stand-in for the suite platform's administration AdministrationService.
package com.torneno.suiteapi.administration;

import com.torneno.admin.Constants;
import com.torneno.asi.components.grid.internal.SecurityConfig;
import com.torneno.asi.components.grid.internal.SecurityConfiguration;
import com.torneno.common.config.ConfigObjectRepository;
import com.torneno.services.ServiceContext;

public class AdministrationService {

  private final ServiceContext sc;

  public AdministrationService(ServiceContext sc) {
    this.sc = sc;
  }

  /** A system administrator or an editor may view and edit; a viewer may view. */
  public AdminConsolePermissions getPermissionsForAdminConsole() {
    SecurityConfig configs = (SecurityConfig) ConfigObjectRepository.getConfigObject(SecurityConfig.class);
    SecurityConfiguration console = configs.getSecurityConfiguration(Constants.ADMIN_CONSOLE_SECURITY_OBJECT_TYPE);
    boolean edit = console.canEdit(sc);
    return new AdminConsolePermissions(edit || "viewer".equals(console.getRole(sc.getIdentity().getIdentity())), edit);
  }
}
