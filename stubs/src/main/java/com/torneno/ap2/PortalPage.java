// Stand-in for the suite platform's PortalPage.
package com.torneno.ap2;

import com.torneno.suiteapi.portal.Page;

public class PortalPage {

  private final Long id;
  private final String name;
  private final String url;

  PortalPage(Page page) {
    id = page.getId();
    name = page.getName();
    url = page.getUrl();
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }
}
