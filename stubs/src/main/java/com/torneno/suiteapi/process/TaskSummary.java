// Stand-in for the suite platform's TaskSummary.
package com.torneno.suiteapi.process;

public class TaskSummary {

  public static final int SORT_BY_NAME = 1;
}
