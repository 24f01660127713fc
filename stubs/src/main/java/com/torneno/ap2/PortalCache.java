// Stand-in for the suite platform's PortalCache: a session's copies of the page store's pages.
package com.torneno.ap2;

import com.torneno.suiteapi.portal.PageService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PortalCache {

  private final Map<String, PortalPage> pages = new ConcurrentHashMap<>();
  /** Pages checked out for editing. */
  private final Map<String, PortalPage> drafts = new ConcurrentHashMap<>();

  public boolean isInEditMode(String pageId) {
    return drafts.containsKey(pageId);
  }

  public PortalPage getDraft(String pageId) {
    return drafts.get(pageId);
  }

  public PortalPage getPage(String pageId) throws Exception {
    PortalPage page = pages.get(pageId);
    if (page == null) {
      page = new PortalPage(new PageService().getPage(Long.valueOf(pageId)));
      pages.put(pageId, page);
    }
    return page;
  }

  public void removePage(String pageId) {
    pages.remove(pageId);
  }

  public void removePageDefinition(String pageId) {
    drafts.remove(pageId);
  }
}
