// Stand-in for the suite platform's ServiceLocator.
package com.torneno.suiteapi.common;

import com.torneno.ag.ExtendedUserProfileService;
import com.torneno.kougar.mapper.Mapper;
import com.torneno.kougar.mapper.ServerInfo;
import com.torneno.naming.Multiple;
import com.torneno.services.ServiceContext;
import com.torneno.suiteapi.administration.AdministrationService;
import com.torneno.suiteapi.portal.NavigationService;
import com.torneno.suiteapi.portal.PageService;
import com.torneno.suiteapi.process.CalendarService;

import java.util.Locale;

public class ServiceLocator {

  private static final String EXTENDED_USER_PROFILE_SERVICE = "personalization-extended-user-profile-service";
  /** The suite's own engines; the process execution engines are Multiple.EXECUTION. */
  private static final Multiple ENGINES = new Multiple("suite");

  public static ServiceContext getAdministratorServiceContext() {
    return new ServiceContext("Administrator", Locale.getDefault(), true);
  }

  public static com.torneno.suiteapi.portal.AdministrationService getPortalAdministrationService(ServiceContext sc) {
    return new com.torneno.suiteapi.portal.AdministrationService();
  }

  public static AdministrationService getAdministrationConsoleService(ServiceContext sc) {
    return new AdministrationService(sc);
  }

  public static PageService getPageService(ServiceContext sc) {
    return new PageService();
  }

  public static CalendarService getCalendarService(ServiceContext sc) {
    return new CalendarService();
  }

  public static NavigationService getNavigationService(ServiceContext sc) {
    return new NavigationService();
  }

  public static Object getService(ServiceContext sc, String name) {
    return EXTENDED_USER_PROFILE_SERVICE.equals(name) ? new ExtendedUserProfileService(sc) : null;
  }

  public static String[] getConnectionNames() {
    return ENGINES.getConnectionManager().getConnectionNames();
  }

  public static ServerInfo[] getServerInfo(String connectionName) {
    return Mapper.getServerInfo(ENGINES.getConnectionManager().getConnection(connectionName));
  }

  public static void reactivateServer(String appName, String host, int port) {
    ENGINES.reactivate(appName, host, port);
  }
}
