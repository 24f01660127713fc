/*
 * Saves submitted admin console permissions. The form is cast to UpdateSecurityForm and the admin
 * console entry is taken from the shared SecurityConfig. The inherited parse then writes the
 * selected values into it before a success message is queued. Only POST is declared through the
 * annotation. Privilege failures add an error message for the user, other failures are only
 * logged, and all failures forward to "error".
 */
package com.torneno.admin.security;

import com.torneno.admin.Constants;
import com.torneno.asi.components.grid.internal.SecurityConfig;
import com.torneno.asi.components.grid.internal.SecurityConfiguration;
import com.torneno.asi.components.securityManager.util.UpdateSecurityAction;
import com.torneno.common.config.ConfigObjectRepository;
import com.torneno.common.struts.SupportedHttpMethods;
import com.torneno.process.security.UpdateSecurityForm;
import com.torneno.suiteapi.common.exceptions.InvalidUserException;
import com.torneno.suiteapi.common.exceptions.PrivilegeException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Action responsible for updating the Administration Console component's security settings
 * or "permissions."
 *
 */
@SupportedHttpMethods(SupportedHttpMethods.Method.POST)
public class UpdateAdminConsoleSecurity extends UpdateSecurityAction
{
	private static final String LOG_NAME = UpdateAdminConsoleSecurity.class.getName();
	private static final Logger LOG = Logger.getLogger(LOG_NAME);

	private static final String PRIVILEGE_ERROR = "error.appian.ap.privilege";
	private static final String SUCCESS_MESSAGE = "success.admin.security.update";

	@Override
    protected ActionForward prepare(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            {
                // prepare does no work and returns the "success" forward directly.
                return actionMapping.findForward("success");
            }

	public ActionForward main(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			// A form of any other type throws ClassCastException here, which the generic Exception
			// catch turns into the "error" forward.
			UpdateSecurityForm updateSecurityForm = (UpdateSecurityForm)form;

			SecurityConfig securityConfigs = (SecurityConfig)ConfigObjectRepository.getConfigObject(SecurityConfig.class);
			// get the Administration Console security configuration from the securityConfigs
			SecurityConfiguration adminConsoleSecurity = securityConfigs.getSecurityConfiguration(Constants.ADMIN_CONSOLE_SECURITY_OBJECT_TYPE);

			// parse the selected values and save them into the securityConfig
			this.parse(adminConsoleSecurity, updateSecurityForm, request);

			// add a message to the request indicating successful update
			addMessage(request, new ActionMessage(SUCCESS_MESSAGE));

			// forward to the success page
			return mapping.findForward("success");
		}
		catch (PrivilegeException e)
		{
			LOG.error("Insufficient privileges", e);
			addError(request, new ActionError(PRIVILEGE_ERROR));
			return mapping.findForward("error");
		}
		catch (InvalidUserException ex)
		{
			LOG.error("Invalid user specified", ex);

			// Unlike the privilege case, no ActionError is queued for an invalid user.
			return mapping.findForward("error");
		}
		// Any other failure is logged and goes to the error page.
		catch (Exception ex)
		{
			// The specific catches above must precede this one, since Java rejects a catch for a
			// subclass that follows the catch for its superclass.
			LOG.error("Error updating Admin Console security settings", ex);
			return mapping.findForward("error");
		}
		catch(Throwable ex)
		{
			// Catching Throwable also covers Errors such as OutOfMemoryError, which the Exception
			// catch above does not.
			LOG.error("Error updating Admin Console security settings", ex);
			return mapping.findForward("error");
		}
	}
}
