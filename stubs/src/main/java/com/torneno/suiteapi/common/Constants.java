// Stand-in for the suite platform's Constants.
package com.torneno.suiteapi.common;

public class Constants {

  public static final int SORT_ORDER_ASCENDING = 0;
}
