// Stand-in for the suite platform's PageService: the portal's page store, read from pages.json.
package com.torneno.suiteapi.portal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.torneno.process.common.presentation.JSONSerializerUtil;
import com.torneno.suiteapi.common.ResultList;
import com.torneno.suiteapi.common.exceptions.InvalidAnonymousUserException;
import com.torneno.suiteapi.common.exceptions.InvalidOperationException;
import com.torneno.suiteapi.common.exceptions.InvalidPageException;
import com.torneno.suiteapi.common.exceptions.InvalidUserException;
import com.torneno.suiteapi.common.exceptions.PrivilegeException;

public class PageService {

  static final Page[] PAGES = JSONSerializerUtil.read("pages.json", new TypeReference<Page[]>() {});

  public ResultList getPagesList(Long[] pageIds) throws InvalidPageException {
    Page[] pages = new Page[pageIds.length];
    for (int i = 0; i < pages.length; i++) {
      pages[i] = find(pageIds[i]);
    }
    return new ResultList(pages);
  }

  public Page getPage(Long pageId) throws PrivilegeException, InvalidAnonymousUserException, InvalidPageException, InvalidUserException {
    return find(pageId);
  }

  /** Only a custom page has a URL of its own. */
  public void setPageUrl(Long pageId, String url) throws PrivilegeException, InvalidPageException, InvalidOperationException {
    Page page = find(pageId);
    if (!page.isCustom()) {
      throw new InvalidOperationException("Page [" + pageId + "] is not a custom page");
    }
    page.setUrl(url);
  }

  private static Page find(Long pageId) throws InvalidPageException {
    for (Page page : PAGES) {
      if (page.getId().equals(pageId)) {
        return page;
      }
    }
    throw new InvalidPageException("No page [" + pageId + "]");
  }
}
