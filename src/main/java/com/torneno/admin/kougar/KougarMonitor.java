/*
 * Struts action that reports server pool state, either for execution connections or for the
 * service locator's connections. The mode is chosen by whether the mapping parameter equals
 * "process". Only system administrators get past the first check. Request parameters can trigger a
 * configuration reload (process mode only) and the reactivation of one server given appName, host
 * and a numeric port. For each connection name it fetches ServerInfo entries, timing the fetch in
 * non-process mode, and groups them by pool role through parseServerStates. The names, groups and
 * mode are then stored as request attributes before forwarding to success, and any exception
 * forwards to error.
 */
package com.torneno.admin.kougar;

import com.torneno.ag.ExtendedUserProfileService;
import com.torneno.common.struts.BaseViewAction;
import com.torneno.kougar.mapper.Mapper;
import com.torneno.kougar.mapper.ServerInfo;
import com.torneno.naming.Multiple;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.common.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class KougarMonitor extends BaseViewAction {

  private static final String LOG_NAME = KougarMonitor.class.getName();
  private static final Logger LOG = Logger.getLogger(LOG_NAME);

  /** Standard Struts execute action */
  public ActionForward main(ActionMapping m_, ActionForm f_, HttpServletRequest q_, HttpServletResponse r_) {

    try {
      // The mapping parameter fixes the mode for the whole request; anything other than "process",
      // including null, selects the service locator path.
      boolean isProcess = "process".equals(m_.getParameter());

      // only system administrators may use the monitor
      ServiceContext sc = WebServiceContextFactory.getServiceContext(q_);
      ExtendedUserProfileService eups = (ExtendedUserProfileService) ServiceLocator.getService(sc, "personalization-extended-user-profile-service");
      // Non-administrators get an error message and the error forward before any reload or
      // reactivation can happen.
      if (!eups.isSystemAdministrator()) {
        addError(q_, new ActionError("error.appian.ap.aslmonitorerror"));
        return m_.findForward("error");
      }

      // reload all Execution servers if "reload" param is set to true
      if( isProcess && Boolean.TRUE.toString().equalsIgnoreCase(q_.getParameter("reload")) ) {
        Multiple.EXECUTION.refreshConfiguration();
      }
      
      // reactivate a server if necessary
      String appName = q_.getParameter("appName");
      String host = q_.getParameter("host");
      String sPort = q_.getParameter("port");
      // All three parameters must be present. A port such as 80.5 passes isNumber but makes
      // Integer.valueOf throw, and the outer catch turns that into the error forward.
      if( NumberUtils.isNumber(sPort) && appName != null && host != null ) {
        int nPort = Integer.valueOf(sPort);
        if( isProcess) {
          Multiple.EXECUTION.reactivate(appName, host, nPort);
        }
        else {
          ServiceLocator.reactivateServer(appName, host, nPort);
        }
      }
      
      String[] connectionNames;
      if( isProcess ) {
        connectionNames = Multiple.EXECUTION.getConnectionManager().getConnectionNames();
      }
      else {
        connectionNames = ServiceLocator.getConnectionNames();
      }

      // There is one form per connection, at the same index as its name in connectionNames.
      KougarMonitorForm[] ccr = new KougarMonitorForm[connectionNames.length];
      q_.setAttribute("connectionNames", connectionNames);

      for (int i = 0; i < connectionNames.length; i++) {

        ServerInfo[] ci = null;
        if( isProcess ) {
          ci = Mapper.getServerInfo(Multiple.EXECUTION.getConnectionManager().getConnection(connectionNames[i]));
        }
        else {
          // Only the getServerInfo call is timed, so every entry of one connection gets the same
          // response time.
          long startTime = System.currentTimeMillis();
          ci = ServiceLocator.getServerInfo(connectionNames[i]);
          long responseTime = System.currentTimeMillis() - startTime; // this should not include the call to parseServerStates
  
          // set the response time only if the returned ServerInfo array is not null
          if (ci != null) {
            for (int j = 0; j < ci.length; j++) {
              try {
                // A null gateway info or null entry throws here; the exception is caught per
                // entry, so the remaining entries still get the time.
                ci[j].getGateWayInfo().setResponseTime(new Long(responseTime));
              } catch (NullPointerException npe) {
                LOG.info("Some failover servers are down or not reachable", npe);
              }
            }
          }
        }

        // A null ServerInfo array still yields a form, with empty groups, zero counts and a count
        // of 4.
        ccr[i] = parseServerStates(ci);
        ccr[i].setName(connectionNames[i]);
      }
      
      q_.setAttribute("serverSet", ccr);
      q_.setAttribute("isProcess", Boolean.toString(isProcess));

    } catch (Exception e) {
      // The exception is passed as both the log message and the throwable, so its text and stack
      // trace are both logged.
      LOG.error(e, e);
      return m_.findForward("error");
    }

    return m_.findForward("success");
  }

  private KougarMonitorForm parseServerStates(ServerInfo[] ci_) {
    KougarMonitorForm amf = new KougarMonitorForm();

    if (ci_ != null) {
      for (int i = 0; i < ci_.length; i++) {
        // Each entry is placed in the list for its pool role; roles outside the four cases are
        // left out of every list. A null pool info throws, and the caller's catch turns that into
        // the error forward.
        switch (ci_[i].getPoolInfo().getRole()) {
          case READ:
            amf.getReaders().add(ci_[i]);
            break;

          case WRITE:
            amf.getWriters().add(ci_[i]);
            break;

          case INACTIVE:
            amf.getInactive().add(ci_[i]);
            break;

          case BOTH:
            amf.getBoth().add(ci_[i]);
            break;

          default:
            break;
        }
      }
    }
    amf.setNumReaders(amf.getReaders().size());
    amf.setNumWriters(amf.getWriters().size());
    amf.setNumInactive(amf.getInactive().size());
    amf.setNumBoth(amf.getBoth().size());

    // Set count to at least 1 so bars always have some kind of visibility
    int countReaders = (amf.getNumReaders() == 0) ? 1 : amf.getNumReaders();
    int countWriters = (amf.getNumWriters() == 0) ? 1 : amf.getNumWriters();
    int countInactive = (amf.getNumInactive() == 0) ? 1 : amf.getNumInactive();
    int countBoth = (amf.getNumBoth() == 0) ? 1 : amf.getNumBoth();
    amf.setCount(countReaders+countWriters+countInactive+countBoth);

    return amf;
  }
}
