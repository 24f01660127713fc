// Stand-in for the suite platform's InvalidUserException.
package com.torneno.suiteapi.common.exceptions;

public class InvalidUserException extends Exception {

  public InvalidUserException(String message) {
    super(message);
  }
}
