// Stand-in for the suite platform's Page.
package com.torneno.suiteapi.portal;

public class Page {

  private Long id;
  private String name;
  private String url;
  private boolean custom;

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  void setUrl(String url) {
    this.url = url;
  }

  public boolean isCustom() {
    return custom;
  }
}
