// Stand-in for the suite platform's SecurityEntry.
package com.torneno.suiteapi.common;

public class SecurityEntry {

  protected String _displayName;
  protected Object _key;
}
