// Stand-in for the suite platform's NavigationService: the buttons in buttons.json.
package com.torneno.suiteapi.portal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.torneno.process.common.presentation.JSONSerializerUtil;

public class NavigationService {

  private static final NavigationButton[] BUTTONS = JSONSerializerUtil.read("buttons.json", new TypeReference<NavigationButton[]>() {});

  public NavigationButton[] getAllNavigationButtons() {
    return BUTTONS;
  }
}
