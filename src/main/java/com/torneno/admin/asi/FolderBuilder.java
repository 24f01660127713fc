/*
 * Builds hierarchy nodes for a folder identified by a numeric node id: one node for the folder
 * itself, and a child list with its subfolders first and its pages after. Both methods parse the
 * id and look it up through the admin console configuration for the request's service context. If
 * the id is not a number or the folder is invalid, they log the problem and return null. Page
 * children are always built as leaves, which matches PageBuilder's own page nodes.
 */
package com.torneno.admin.asi;

import com.torneno.admin.AdminConsoleConfig;
import com.torneno.asi.components.hierarchy.Node;
import com.torneno.asi.components.hierarchy.NodeBuilder;
import com.torneno.common.config.ConfigObjectRepository;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.administration.Folder;
import com.torneno.suiteapi.common.exceptions.InvalidFolderException;
import com.torneno.suiteapi.portal.Page;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

public class FolderBuilder extends NodeBuilder {
  private static final Logger LOG = Logger.getLogger(FolderBuilder.class);

  @Override
  public Node buildCurrentNode(HttpServlet s_, HttpServletRequest q_, String nodeId_) {
    ServiceContext sc = WebServiceContextFactory.getServiceContext(q_);
    try {
      AdminConsoleConfig acc = (AdminConsoleConfig)ConfigObjectRepository.getConfigObject(AdminConsoleConfig.class);
      // A non-numeric id throws NumberFormatException, which is caught below and gives null.
      Long folderId = new Long(nodeId_);
      Folder folder = acc.getFolder(folderId, sc);
      Node folderNode = new Node(folder);
      // Expandability here depends only on the subfolder collection being non-null, so an empty
      // collection still counts as having children.
      boolean hasChildren = folder.getSubFolders() != null;
      folderNode.setHasChildren(hasChildren);
      return folderNode;
    } catch (InvalidFolderException e) {
      LOG.error("Could not retrieve folder",e);
      return null;
    } catch (NumberFormatException e) {
      LOG.error("Error parsing nodeId_", e);
      return null;
    }
  }

  @SuppressWarnings("javadoc")
  @Override
  public Node[] buildChildren(HttpServlet s_, HttpServletRequest q_, String nodeId_) {
    ServiceContext sc = WebServiceContextFactory.getServiceContext(q_);
    try {
      AdminConsoleConfig acc = (AdminConsoleConfig)ConfigObjectRepository.getConfigObject(AdminConsoleConfig.class);
      Long folderId = new Long(nodeId_);
      // The folders are copied into an ArrayList so the loop below can reach them by index.
      List<Folder> childFolders = new ArrayList<Folder>(acc.getChildFolders(folderId, sc));
      Page[] childPages = acc.getChildPages(folderId, sc);
      int numFolders = childFolders == null ? 0 : childFolders.size();
      int numPages = childPages == null ? 0 : childPages.length;
      // Folders fill slots 0 to numFolders-1 and pages fill the slots after them; with 2 folders
      // and 3 pages, the array has 5 slots and the pages sit at 2, 3 and 4.
      Node[] nodes = new Node[numFolders + numPages];

      if (childFolders != null) {
        for (int i = 0; i < numFolders; i++) {
          nodes[i] = new Node(childFolders.get(i));
          // This uses the same test as the root builder: expandable if the folder has any
          // subfolder or any page id.
          boolean hasChildren = CollectionUtils.isNotEmpty(childFolders.get(i).getSubFolders()) || !ArrayUtils.isEmpty(childFolders.get(i).getPageIds());
          nodes[i].setHasChildren(hasChildren);
        }
      }

      if (childPages != null) {
        for (int j = 0; j < numPages; j++) {
          nodes[numFolders+j] = new Node(childPages[j]);
          // Pages are always leaves, so the tree never offers to expand them.
          nodes[numFolders+j].setHasChildren(false);
        }
      }

      return nodes;
    } catch (InvalidFolderException e) {
      LOG.error("Error retrieving folder children", e);
      return null;
    } catch (NumberFormatException e) {
      LOG.error("Error parsing nodeId_", e);
      return null;
    }
  }

}
