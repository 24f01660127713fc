// Stand-in for the suite platform's portal AdministrationService.
package com.torneno.suiteapi.portal;

public class AdministrationService {

  /** The id of the page of that name in the page store; null when there is none. */
  public Long getPageIdByName(String name) {
    for (Page page : PageService.PAGES) {
      if (page.getName().equals(name)) {
        return page.getId();
      }
    }
    return null;
  }
}
