// Stand-in for the suite platform's PrivilegeException.
package com.torneno.suiteapi.common.exceptions;

public class PrivilegeException extends Exception {

  public PrivilegeException(String message) {
    super(message);
  }
}
