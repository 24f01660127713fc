// Stand-in for the suite platform's NavigationService: the buttons in buttons.json.
package com.torneno.suiteapi.portal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.torneno.process.common.presentation.JSONSerializerUtil;

public class NavigationService {

  public NavigationButton[] getAllNavigationButtons() {
    return JSONSerializerUtil.read("buttons.json", new TypeReference<NavigationButton[]>() {});
  }
}
