/*
 * Builds the navigation-buttons page data for a Struts request. main loads every navigation button
 * through the navigation service and has each one register the types it references in a shared
 * type cache. It then resolves that cache against the request's service context and stores both,
 * marshalled to JSON, in request attributes. canAccess gates the page on the admin console view
 * permission, and any failure while loading or marshalling is logged and sent to the "error"
 * forward instead of "success".
 */
package com.torneno.admin.navigation;

import com.torneno.common.struts.BaseViewAction;
import com.torneno.process.common.presentation.JSONSerializerUtil;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.administration.AdminConsolePermissions;
import com.torneno.suiteapi.administration.AdministrationService;
import com.torneno.suiteapi.common.ServiceLocator;
import com.torneno.suiteapi.portal.NavigationButton;
import com.torneno.suiteapi.portal.NavigationService;
import com.torneno.suiteapi.process.AppianTypeCache;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewNavButtons extends BaseViewAction {

  private static final Logger LOG = Logger.getLogger(ViewNavButtons.class);

  public ViewNavButtons() {
    super();
  }


  public ActionForward main(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    ServiceContext serviceContext = WebServiceContextFactory.getServiceContext(request);
    NavigationService navigationService = ServiceLocator.getNavigationService(serviceContext);

    try {
      // If no buttons come back, the loop does nothing and an empty list is still marshalled under
      // "buttons".
      NavigationButton[] navigationButtons = navigationService.getAllNavigationButtons();

      //Setup utility to capture and retrieve AppianTypes referenced in navigation buttons
      AppianTypeCache appianTypeCache = new AppianTypeCache();

      //For each navigation button, traverse and store referenced AppianTypes
      for( int i = 0; i < navigationButtons.length; i++ ) {
        // populate is called only after this loop has passed every button to the cache, so each
        // button must register its references here first.
        navigationButtons[i].fillInAppianTypes(appianTypeCache);
      }

      //extract all referenced AppianTypes using the service context
      appianTypeCache.populate(serviceContext);

      //set request attributes for page/JSON rendering
      request.setAttribute("buttons", JSONSerializerUtil.marshall(navigationButtons, serviceContext));
      //Retrieve marshalled references of AppianTypes referenced in navigation buttons
      request.setAttribute("atc", JSONSerializerUtil.marshall(appianTypeCache.getFullMap(), serviceContext));

    } catch (Exception e) {
      // Any Exception lands here, including one from marshalling, so "buttons" may already be set
      // on the request when it forwards to "error".
      LOG.error(e, e);
      return mapping.findForward("error");
    }

    return mapping.findForward("success");
  }

  /*
  // verify user has view permission for this page
  */
  protected boolean canAccess(ActionMapping mapping, HttpServletRequest request)
  {
      ServiceContext serviceContext = WebServiceContextFactory.getServiceContext(request);
      AdministrationService administrationService = ServiceLocator.getAdministrationConsoleService(serviceContext);

      AdminConsolePermissions permissions = administrationService.getPermissionsForAdminConsole();
      // There is no try block, so a failure fetching permissions propagates out of canAccess
      // rather than returning false.
      return permissions.isView();

  }
  
}
