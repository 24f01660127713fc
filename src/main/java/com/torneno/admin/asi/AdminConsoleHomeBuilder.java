/*
 * Builds the top node of an admin navigation hierarchy and its first level of children for one
 * request. buildCurrentNode makes a node with the caller's id and a name taken from a
 * locale-specific text bundle. buildChildren asks the admin console configuration for the root
 * folders visible in the request's service context and wraps each one in a node, marking whether
 * it can be expanded. Both methods take what they need from the request, so no state is kept
 * between calls.
 */
package com.torneno.admin.asi;

import com.torneno.admin.AdminConsoleConfig;
import com.torneno.asi.components.hierarchy.Node;
import com.torneno.asi.components.hierarchy.NodeBuilder;
import com.torneno.common.config.ConfigObjectRepository;
import com.torneno.i18n.LocaleUtils;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.administration.Folder;
import com.torneno.util.BundleUtils;

import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

public class AdminConsoleHomeBuilder extends NodeBuilder {
  private static final String LOG_NAME = AdminConsoleHomeBuilder.class.getName();
  private static final Logger LOG = Logger.getLogger(LOG_NAME);
  private static final String TEXT_BUNDLE = "text.java.com.torneno.admin.AdminConsoleHomeBuilder";
  private static final String TOP_FOLDER_NAME_KEY = "admin.topfolder.name";

  @Override
  public Node buildCurrentNode(HttpServlet s_, HttpServletRequest q_, String nodeId_) {
    Locale currentLocale = LocaleUtils.getCurrentLocale(q_);
    ResourceBundle bundle = BundleUtils.getBundle(TEXT_BUNDLE, currentLocale);
    // The display name comes from the bundle for the request's locale, so the top node's label
    // changes with the user's language.
    String topFolderName = BundleUtils.getText(bundle, TOP_FOLDER_NAME_KEY);
    AdminConsoleHome home = new AdminConsoleHome();
    home.setId(nodeId_);
    home.setName(topFolderName);
    return new Node(home);
  }

  @Override
  public Node[] buildChildren(HttpServlet s_, HttpServletRequest q_, String nodeId_) {
    ServiceContext sc = WebServiceContextFactory.getServiceContext(q_);
    try {
      // The configuration is looked up by class on every call, not cached in the builder.
      AdminConsoleConfig acc = (AdminConsoleConfig)ConfigObjectRepository.getConfigObject(AdminConsoleConfig.class);
      Collection<Folder> rootFolders = acc.getRootFolders(sc);
      // The array is sized to the collection, and the loop fills each slot in iteration order.
      Node[] rootNodes = new Node[rootFolders.size()];
      int i = 0;
      for(Folder rootFolder : rootFolders){
        rootNodes[i] = new Node(rootFolder);
        // A folder is expandable if it has at least one subfolder or at least one page id; for
        // example, no subfolders but page ids [5] still gives true.
        boolean hasChildren = CollectionUtils.isNotEmpty(rootFolder.getSubFolders()) || !ArrayUtils.isEmpty(rootFolder.getPageIds());
        rootNodes[i].setHasChildren(hasChildren);
        i++;
      }
      return rootNodes;
    } catch (Exception e) {
      LOG.error("Error building root node children", e);
      // Any failure is logged and gives null rather than an empty array, so callers must handle
      // null.
      return null;
    }
  }

}
