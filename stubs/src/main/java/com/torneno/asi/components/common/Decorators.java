// Stand-in for the suite platform's Decorators.
package com.torneno.asi.components.common;

import javax.servlet.http.HttpServletRequest;

public class Decorators {

  public enum Decorator { MAIN }

  public static void setDecorator(HttpServletRequest request, Decorator decorator) {
    request.setAttribute(Decorators.class.getName(), decorator);
  }
}
