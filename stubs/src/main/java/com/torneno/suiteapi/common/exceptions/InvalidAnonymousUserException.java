// Stand-in for the suite platform's InvalidAnonymousUserException.
package com.torneno.suiteapi.common.exceptions;

public class InvalidAnonymousUserException extends InvalidUserException {

  public InvalidAnonymousUserException(String message) {
    super(message);
  }
}
