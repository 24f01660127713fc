// Stand-in for the suite platform's ResultList.
package com.torneno.suiteapi.common;

public class ResultList {

  private final Object results;

  public ResultList(Object results) {
    this.results = results;
  }

  public Object getResults() {
    return results;
  }
}
