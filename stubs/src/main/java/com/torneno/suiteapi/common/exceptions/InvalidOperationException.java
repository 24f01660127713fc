// Stand-in for the suite platform's InvalidOperationException.
package com.torneno.suiteapi.common.exceptions;

public class InvalidOperationException extends Exception {

  public InvalidOperationException(String message) {
    super(message);
  }
}
