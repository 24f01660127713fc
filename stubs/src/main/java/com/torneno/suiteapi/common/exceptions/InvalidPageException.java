// Stand-in for the suite platform's InvalidPageException.
package com.torneno.suiteapi.common.exceptions;

public class InvalidPageException extends Exception {

  public InvalidPageException(String message) {
    super(message);
  }
}
