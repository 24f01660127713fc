// Stand-in for the suite platform's WorkingCalendar.
package com.torneno.suiteapi.process.calendar;

public class WorkingCalendar {

  private Long id;
  private String name;
  private String description;

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }
}
