/*
 * Builds leaf nodes for portal pages in the hierarchy. buildCurrentNode parses the node id as a
 * page id, fetches the page through the page service for the request's context, and wraps it in a
 * node with no children. Each kind of lookup failure is logged with its own message and returns
 * null. buildChildren always returns null.
 */
package com.torneno.admin.asi;

import com.torneno.asi.components.hierarchy.Node;
import com.torneno.asi.components.hierarchy.NodeBuilder;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.common.ServiceLocator;
import com.torneno.suiteapi.common.exceptions.InvalidAnonymousUserException;
import com.torneno.suiteapi.common.exceptions.InvalidPageException;
import com.torneno.suiteapi.common.exceptions.InvalidUserException;
import com.torneno.suiteapi.common.exceptions.PrivilegeException;
import com.torneno.suiteapi.portal.Page;
import com.torneno.suiteapi.portal.PageService;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class PageBuilder extends NodeBuilder {
  private static final String LOG_NAME = PageBuilder.class.getName();
  private static final Logger LOG = Logger.getLogger(LOG_NAME);

  @Override
  public Node buildCurrentNode(HttpServlet s_, HttpServletRequest q_, String nodeId_) {
    ServiceContext sc = WebServiceContextFactory.getServiceContext(q_);
    PageService ps = null;
    try {
      // The page service is obtained afresh for each call from the request's service context.
      ps = ServiceLocator.getPageService(sc);
      Long pageId = new Long(nodeId_);
      Page page = ps.getPage(pageId);
      Node pageNode = new Node(page);
      // A page node is never expandable, which is consistent with buildChildren returning nothing.
      pageNode.setHasChildren(false);
      return pageNode;
    } catch (NumberFormatException e) {
      LOG.error("Error parsing nodeId_", e);
      return null;
    } catch (PrivilegeException e) {
      LOG.error("User does not have sufficient privileges to view this page", e);
      return null;
    } catch (InvalidAnonymousUserException e) {
      LOG.error("Access is not allowed for anonymous users", e);
      return null;
    } catch (InvalidPageException e) {
      LOG.error("Page does not exist", e);
      return null;
    } catch (InvalidUserException e) {
      LOG.error("User does not exist", e);
      return null;
    }
  }

  @SuppressWarnings("javadoc")
  @Override
  public Node[] buildChildren(HttpServlet s_, HttpServletRequest q_, String nodeId_) {
    // Callers get null rather than an empty array and must handle that case.
    return null;
  }
}
