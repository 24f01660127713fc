package com.torneno.admin;

import com.torneno.common.config.ConfigObject;
import com.torneno.services.ServiceContext;
import com.torneno.suiteapi.administration.Folder;
import com.torneno.suiteapi.common.ResultList;
import com.torneno.suiteapi.common.ServiceLocator;
import com.torneno.suiteapi.common.exceptions.InvalidFolderException;
import com.torneno.suiteapi.portal.AdministrationService;
import com.torneno.suiteapi.portal.Page;
import com.torneno.suiteapi.portal.PageService;
import com.torneno.util.BundleUtils;
import com.torneno.util.JAXBUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * Wrapper class used to access the admin console configuration XML.
 */
public class AdminConsoleConfig extends ConfigObject {

  private static final Logger LOG = Logger.getLogger(AdminConsoleConfig.class);

  /**
   * Mapping of folder IDs to folders. This is used to determine child pages and folders, since only folder IDs are specified when using the API. Folder
   * IDs are created automatically by this config wrapper class while parsing, so they are unique at the config level.
   */
  private final Map<Long, Folder> folderMap = new HashMap<>();
  /**
   * Map of folders to their respective resource bundles. Needed for translations.
   */
  private final Map<Folder, String> resourceBundleMap = new HashMap<>();
  /**
   * The top-level folders, in the order of the config; their sub-folders are in the maps above too.
   */
  private final List<Folder> rootFolders = new ArrayList<>();

  /**
   * Never reset, so IDs keep increasing across every parse call and stay unique in folderMap even
   * when several config files are parsed.
   */
  private long currFolderId = 0;

  @Override
  public void parse(InputStream resource, String path) throws Exception {
    String bundleName = BundleUtils.getJspBundleName(path);
    // Only the top-level folders land in rootFolders; nested folders are reached through the
    // worklist below.
    List<Folder> parsed = ((AdminConsole) JAXBUtils.unmarshal(resource, AdminConsole.class)).folders.folders;
    if (parsed != null) {
      rootFolders.addAll(parsed);
      // This copy serves as a breadth-first queue: sub-folders are appended while it is walked, so
      // the loop re-reads size() and visits every level. With roots A and B, where A holds C, a
      // first parse gives A=0, B=1, C=2.
      List<Folder> folders = new ArrayList<>(parsed);
      for (int i = 0; i < folders.size(); i++) {
        Folder f = folders.get(i);
        f.setId(currFolderId++);
        // Page IDs are resolved with the administrator service context, not the caller's, once at
        // parse time.
        resolvePageIds(f);
        // Every folder, nested or not, maps to the bundle of the file it came from; localizeFolder
        // looks it up by this same Folder instance.
        resourceBundleMap.put(f, bundleName);
        folderMap.put(f.getId(), f);
        folders.addAll(f.getSubFolders());
      }
    }
  }

  private void resolvePageIds(Folder f) {
    AdministrationService pas = ServiceLocator.getPortalAdministrationService(ServiceLocator.getAdministratorServiceContext());
    f.resolvePageIds(pas);

  }

  /**
   * Get all the pages in the specified folder. Returns null if the pages cannot be retrieved.
   *
   * @throws InvalidFolderException if no folder has the given ID
   */
  public Page[] getChildPages(Long folderId, ServiceContext sc) throws InvalidFolderException {
    // An unknown ID throws, while a failure fetching the pages only logs and returns null.
    Folder folder = folderMap.get(folderId);
    if (folder == null) {
      throw new InvalidFolderException(folderId);
    }
    try {
      PageService ps = ServiceLocator.getPageService(sc);
      ResultList pageList = ps.getPagesList(folder.getPageIds());
      // Relies on the page service returning a Page array as its results.
      return (Page[]) pageList.getResults();
    } catch (Exception e) {
      LOG.error("Error getting child pages of folder [" + folderId + "]", e);
      return null;
    }
  }

  public Collection<Folder> getRootFolders(ServiceContext sc) {
    return getLocalizedFolders(rootFolders, sc.getLocale());
  }

  public Collection<Folder> getChildFolders(Long folderId, ServiceContext sc) throws InvalidFolderException {
    Folder folder = folderMap.get(folderId);
    if (folder == null) {
      throw new InvalidFolderException(folderId);
    }
    return getLocalizedFolders(folder.getSubFolders(), sc.getLocale());
  }

  public Folder getFolder(Long folderId, ServiceContext sc) throws InvalidFolderException {
    Folder folder = folderMap.get(folderId);
    if (folder == null) {
      throw new InvalidFolderException(folderId);
    }
    return localizeFolder(folder, sc.getLocale());
  }

  /**
   * Given a collection of non-localized folders, return a collection of copies of the folders that have all localized fields filled out.
   */
  private Collection<Folder> getLocalizedFolders(Collection<Folder> folders, Locale targetLocale) {
    // A null or empty input is returned as given, not copied.
    if (CollectionUtils.isEmpty(folders)) {
      return folders;
    }
    List<Folder> localized = new ArrayList<>(folders.size());
    for (Folder f : folders) {
      localized.add(localizeFolder(f, targetLocale));
    }
    return localized;
  }

  /**
   * The stored folder keeps its untranslated name and description as bundle keys; callers get a
   * fresh copy with translated text, so the shared config is never altered.
   */
  private Folder localizeFolder(Folder folder, Locale targetLocale) {
    String bundleName = resourceBundleMap.get(folder);
    ResourceBundle bundle = BundleUtils.getBundle(bundleName, targetLocale);
    Folder localizedFolder = folder.copyNonLocalizedFieldsOnly();
    localizedFolder.setName(BundleUtils.getText(bundle, folder.getName()));
    localizedFolder.setDescription(BundleUtils.getText(bundle, folder.getDescription()));
    return localizedFolder;
  }

  @XmlRootElement(name = "admin-console")
  public static class AdminConsole {
    @XmlElement
    public Folders folders;
  }

  public static class Folders {
    @XmlElement(name = "folder")
    public List<Folder> folders = new ArrayList<Folder>();
  }

}
