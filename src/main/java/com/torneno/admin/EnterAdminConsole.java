/*
 * Struts view action that admits a user to the admin console after checking their permissions. It
 * records a usage metric, reads the view and edit rights, and keeps the edit right in the session.
 * A user without view rights is sent back to the page they came from with a privilege error. A
 * request attribute marks that redirect so a second pass in the same request goes to the portal
 * home. On success, the session keeps the last path and query so the console can later return the
 * user there.
 */
package com.torneno.admin;

import com.torneno.ap2.PageFilter;
import com.torneno.asi.components.common.Decorators;
import com.torneno.common.monitoring.ProductMetricsAggregatedDataCollector;
import com.torneno.common.struts.BaseViewAction;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.administration.AdminConsolePermissions;
import com.torneno.suiteapi.administration.AdministrationService;
import com.torneno.suiteapi.common.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that enters the Admin Console.
 */
public class EnterAdminConsole extends BaseViewAction {

  private static final String LOG_NAME = EnterAdminConsole.class.getName();
  private static final Logger LOG = Logger.getLogger(LOG_NAME);

  /**
   * Request-scoped marker, so it guards only the current request, not the session.
   */
  private static final String RECURSION_CHECK_KEY = EnterAdminConsole.class.getName() + ".REDIRECT";
  private static final String PRIVILEGE_ERROR = "error.appian.ap.privilege";
  private static final String DOT_DO = ".do";
  private static final String DOT_BG = ".bg";

  @Override
  public ActionForward main(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    // The marker is set only by the access-denied branch; if the last path leads back here, this
    // stops an endless redirect loop.
    if (request.getAttribute(RECURSION_CHECK_KEY) != null) {
      return new ActionForward(Constants.PORTAL_HOME);
    }

    AdministrationService acs = null;
    HttpSession session = request.getSession();
    String lastPath = PageFilter.getLastPath(request);
    String lastQuery = PageFilter.getLastQueryString(request);
    boolean hasEditAccess;
    boolean hasAcAccess;
    try {
      // The metric is recorded before the permission check, so denied attempts are counted too.
      ProductMetricsAggregatedDataCollector.recordData("designer.env.systemTab");
      ServiceContext sc = WebServiceContextFactory.getServiceContext(request);
      acs = ServiceLocator.getAdministrationConsoleService(sc);

      AdminConsolePermissions acp = acs.getPermissionsForAdminConsole();
      hasAcAccess = acp.isView();
      hasEditAccess = acp.isEdit();

      if (!hasAcAccess) {
        LOG.error("Insufficient privileges to view the Admin Console");
        Decorators.setDecorator(request, Decorators.Decorator.MAIN);
        // Stored only in the denied branch, where its value is always false.
        request.getSession().setAttribute("acAccess", new Boolean(hasAcAccess));
        addError(request, new ActionError(PRIVILEGE_ERROR));
        request.setAttribute(RECURSION_CHECK_KEY, new Object());
        // The query is appended with "?" only when it is non-empty; for example, "/x.do" with
        // "a=1" gives "/x.do?a=1", and with "" gives "/x.do".
        return new ActionForward(lastPath + (lastQuery != null && !"".equals(lastQuery) ? "?" + lastQuery : ""));
      } else {
        // The edit flag is stored only for users who can view the console.
        request.getSession().setAttribute("acEditAccess", new Boolean(hasEditAccess));
      }

    } catch (Exception e) {
      // Any failure, including the service lookup, sends the user to "error" without touching the
      // saved return location.
      LOG.error("Error getting permissions for the Admin Console", e);
      return mapping.findForward("error");
    }
    /*
     * Replace a .bg suffix on lastPath with .do.
     */
    int indexOfBg;
    // Everything from the first ".bg" onward is cut, so "/page.bg" becomes "/page.do" and
    // "/a.bg/x" becomes "/a.do".
    if (lastPath != null && ((indexOfBg = lastPath.indexOf(DOT_BG)) > -1)) {
      String subPath = lastPath.substring(0, indexOfBg);
      lastPath = subPath + DOT_DO;
    }

    // Skipping the console's own entry path keeps the earlier return location when the console is
    // re-entered directly.
    if (!"/admin/enteradminconsole.admin".equals(lastPath)) {
      session.setAttribute(Constants.ADMIN_LAST_SERVLET_PATH, lastPath);
      session.setAttribute(Constants.ADMIN_LAST_QUERY_STRING, lastQuery);
    }

    return mapping.findForward("success");
  }
}
