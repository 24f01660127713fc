/*
 * Struts action that changes the URL of a custom portal page in three stages. prepare loads either
 * the checked-out draft or the published page from the session's portal cache and puts it in the
 * request for the edit view. validate rejects URLs flagged as suspect for embedding, empty URLs,
 * and URLs whose resource cannot be opened. main saves the URL through the page service, evicts
 * the page from the portal cache, and redirects to the success path with the page ID appended.
 * prepare and main log any failure and forward to "error".
 */
package com.torneno.admin;

import com.torneno.ap2.PortalActionsUtil;
import com.torneno.ap2.PortalCache;
import com.torneno.ap2.PortalPage;
import com.torneno.ap2.util.PageUtils;
import com.torneno.common.struts.BaseUpdateAction;
import com.torneno.common.struts.SupportedHttpMethods;
import com.torneno.security.util.StringSecurityUtils;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.common.ServiceLocator;
import com.torneno.suiteapi.common.exceptions.InvalidOperationException;
import com.torneno.suiteapi.common.exceptions.InvalidPageException;
import com.torneno.suiteapi.common.exceptions.PrivilegeException;
import com.torneno.suiteapi.portal.Page;
import com.torneno.suiteapi.portal.PageService;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The annotation declares POST as the only supported HTTP method for this action.
 */
@SupportedHttpMethods(SupportedHttpMethods.Method.POST)
public class EditUrl extends BaseUpdateAction {

  private static final String LOG_NAME = EditUrl.class.getName();
  private static final Logger LOG = Logger.getLogger(LOG_NAME);

  private static final String URL = "url";
  private static final String CUSTOM_PAGE_NOT_FOUND = "error.appian.ap.url";
  /**
   * Value put in the "cust" request attribute to mark a page that is already checked out.
   */
  private static final String VAL_TRUE = "1";

  @Override
  protected ActionForward prepare(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

    try {

      EditPageForm epf = (EditPageForm) form;
      String pageIdString = epf.getId();

      PortalCache cache = PortalActionsUtil.getPortalCache(request.getSession());

      // The same ID string is used to check edit mode and to fetch the page, so the view shows the
      // draft whenever one exists.
      boolean inEditMode = cache.isInEditMode(pageIdString);

      PortalPage page;
      if (inEditMode) {
        page = cache.getDraft(pageIdString);
      } else {
        page = cache.getPage(pageIdString);
      }
      // main sets the same "$p" and "portalpage" attribute names, so one view can render either
      // stage.
      request.setAttribute("$p", pageIdString);
      request.setAttribute("portalpage", page);

      if (inEditMode) {
   /*
    * Flag that the page is already checked out.
    */
        request.setAttribute("cust", VAL_TRUE);
      }

      return mapping.findForward("prepare");

    } catch (Exception e) {
      LOG.error("An error occurred setting the page in the request", e);

      return mapping.findForward("error");
    }
  }

  @Override
  protected ActionErrors validate(ActionMapping mapping, ActionForm form, HttpServletRequest request, String currentStep) {

    EditPageForm epf = (EditPageForm) form;

    String url = epf.getUrl();

    // The suspect-URL check runs before the empty check, logs the user's identity, and returns one
    // global error rather than an error on the url field.
    if (StringSecurityUtils.isUriPossiblyMaliciousForEmbedding(epf.getUrl())) {
      // Reject URLs that could be malicious when embedded, and log the attempt.
      ServiceContext sc = WebServiceContextFactory.getServiceContext(request);
      String currentUsername = sc.getIdentity().getIdentity();

      LOG.error("Rejected attempt by [" + currentUsername + "] to update a Page of type Custom with a suspect URL[" + epf.getUrl() + "]");

      ActionErrors errors = new ActionErrors();
      errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.appian.ap.general"));

      return errors;
    }

    ActionErrors errors = new ActionErrors();

    // A null or empty URL gets a field error keyed by "url" and skips the resource lookup.
    if (url == null || "".equals(url)) {
      errors.add(URL, new ActionError(CUSTOM_PAGE_NOT_FOUND));
      return errors;
    }

    // The stream is opened only to prove that the URL resolves; it is never read.
    InputStream is = PageUtils.getResourceAsStream(request, url);

    try {
      if (is == null) {
        LOG.error("Cannot retrieve page at URL: " + url);
        errors.add(URL, new ActionError(CUSTOM_PAGE_NOT_FOUND));
      }

    } finally {
      // The stream is closed in finally whatever happened; a failed close is only logged as a
      // warning and adds no error.
      try {
        if (is != null) {
          is.close();
        }
      } catch (IOException ioe) {
        LOG.warn(ioe, ioe);
      }
    }

    // Holds at most one error here; an empty collection means the URL passed every check.
    return errors;
  }

  @Override
  public ActionForward main(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

    ServiceContext sc = WebServiceContextFactory.getServiceContext(request);
    PageService ps = null;

    try {
      ps = ServiceLocator.getPageService(sc);

      EditPageForm epf = (EditPageForm) form;

      String url = epf.getUrl();

      String pageIdStr = epf.getId();

      // A non-numeric ID throws NumberFormatException, which the final catch turns into the
      // "error" forward.
      Long pageId = new Long(pageIdStr);

      ps.setPageUrl(pageId, url);

      // The cache is cleared only after setPageUrl succeeds, so a failed update leaves the cached
      // page in place; clearing both entries makes the next view reload the new URL.
      PortalCache cache = PortalActionsUtil.getPortalCache(request);
      cache.removePage(pageIdStr);
      cache.removePageDefinition(pageIdStr);

      // The page is read back from the service so the request carries the saved state, not the
      // cached copy.
      Page page = ps.getPage(pageId);

      request.setAttribute("$p", pageIdStr);
      request.setAttribute("portalpage", page);

      // The page ID is appended to the success path as a plain string; for example, a path ending
      // "id=" and page 42 give a target ending "id=42".
      return new ActionForward(mapping.findForward("success").getPath() + page.getId().toString());
    } catch (PrivilegeException e) {
      LOG.error("User does not have privileges to update this page", e);
      return mapping.findForward("error");
    } catch (InvalidPageException e) {
      LOG.error("Page does not exist", e);
      return mapping.findForward("error");
    } catch (InvalidOperationException e) {
      LOG.error("Cannot update the URL of a portal page", e);
      return mapping.findForward("error");
    } catch (Exception e) {
      LOG.error("Error updating URL of a custom page", e);
      return mapping.findForward("error");
    }

  }

}
