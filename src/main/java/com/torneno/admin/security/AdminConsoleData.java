/*
 * Supplies the rows for the admin console security grid. It reads the shared SecurityConfig,
 * selects the configuration for the admin console object type and turns it into entry beans with
 * the inherited createEntryBeans.
 */
package com.torneno.admin.security;

import com.torneno.admin.Constants;
import com.torneno.asi.components.common.WebComponentException;
import com.torneno.asi.components.grid.internal.SecurityConfig;
import com.torneno.asi.components.grid.internal.SecurityConfiguration;
import com.torneno.asi.components.securityManager.util.SecurityEditorData;
import com.torneno.common.config.ConfigObjectRepository;
import com.torneno.services.ServiceContext;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;

/**
 * Provide the data for the security grid data component for the Administration Console.
 */
public class AdminConsoleData extends SecurityEditorData
{
    private static final String LOG_NAME = AdminConsoleData.class.getName();
    private static final Logger LOG = Logger.getLogger(LOG_NAME);

    public Object[] getList(ServiceContext serviceContext, ActionForm form)
            throws WebComponentException
    {
        try
        {
            // A null SecurityConfig would fail on the next call with a NullPointerException and be
            // caught below.
            SecurityConfig securityConfigs = (SecurityConfig) ConfigObjectRepository
                    .getConfigObject(SecurityConfig.class);
            // get the Admin Console security configuration from the securityConfigs
            SecurityConfiguration adminConsoleSecurity = securityConfigs
                    .getSecurityConfiguration(Constants.ADMIN_CONSOLE_SECURITY_OBJECT_TYPE);

            return createEntryBeans(serviceContext, adminConsoleSecurity, null, false);
        }
        catch (Exception e)
        {
            LOG.error("Error getting grid data", e);
            // Only the message text is carried into WebComponentException, so the stack trace is
            // kept only in the log line above.
            throw new WebComponentException(e.getMessage());
        }
    }
}
