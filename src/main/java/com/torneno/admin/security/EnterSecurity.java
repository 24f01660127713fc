/*
 * Struts action that forwards to "success" only when the current user holds edit permission on the
 * admin console. A missing edit right adds a privilege error and forwards to "error". Any
 * exception during the permission lookup also goes to "error", with no error message added.
 */
package com.torneno.admin.security;

import com.torneno.common.struts.BaseViewAction;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.administration.AdminConsolePermissions;
import com.torneno.suiteapi.administration.AdministrationService;
import com.torneno.suiteapi.common.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Checks that the user may edit the Administration Console settings before forwarding
 * to the Security settings page.
 */
public class EnterSecurity extends  BaseViewAction
{
	private static final String LOG_NAME = EnterSecurity.class.getName();
	private static final Logger LOG = Logger.getLogger(LOG_NAME);

	private static final String PRIVILEGE_ERROR = "error.appian.ap.privilege";

	public ActionForward main(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response)
	{
		AdministrationService administrationService = null;

		try
		{
			ServiceContext serviceContext = WebServiceContextFactory.getServiceContext(request);
			administrationService = ServiceLocator.getAdministrationConsoleService(serviceContext);

			AdminConsolePermissions permissions = administrationService.getPermissionsForAdminConsole();

			// Edit rather than view permission is required, so a user who may only view the
			// console is turned away.
			boolean hasEditAccess = permissions.isEdit();

			if (!hasEditAccess)
			{
				LOG.error("Insufficient privileges to access the Security settings");
				addError(request, new ActionError(PRIVILEGE_ERROR));
				return mapping.findForward("error");
			}
		}
		catch (Exception e)
		{
			//If we couldn't get the permissions -> error
			LOG.error("Error getting permissions for Admin Console");
			// The caught exception is not passed to the logger, so only the fixed text is recorded
			// on this path.
			return mapping.findForward("error");
		}

		return mapping.findForward("success");
	}
}
