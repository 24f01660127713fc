// Stand-in for the suite platform's ResultPage.
package com.torneno.suiteapi.common;

public class ResultPage extends ResultList {

  public ResultPage(Object results) {
    super(results);
  }
}
