// Stand-in for the suite platform's WebComponentException.
package com.torneno.asi.components.common;

public class WebComponentException extends Exception {

  public WebComponentException(String message) {
    super(message);
  }
}
