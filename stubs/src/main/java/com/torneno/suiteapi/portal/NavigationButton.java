// Stand-in for the suite platform's NavigationButton.
package com.torneno.suiteapi.portal;

import com.torneno.suiteapi.process.AppianTypeCache;

public class NavigationButton {

  private Long id;
  private String name;
  private String url;
  private Long[] typeIds = new Long[0];

  public void fillInAppianTypes(AppianTypeCache cache) {
    for (Long typeId : typeIds) {
      cache.add(typeId);
    }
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

  public Long[] getTypeIds() {
    return typeIds;
  }
}
