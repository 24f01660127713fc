// Stand-in for the suite platform's InvalidFolderException.
package com.torneno.suiteapi.common.exceptions;

public class InvalidFolderException extends Exception {

  public InvalidFolderException(Long folderId) {
    super("No folder [" + folderId + "]");
  }
}
