// Stand-in for the suite platform's CalendarService: the calendars in calendars.json.
package com.torneno.suiteapi.process;

import com.fasterxml.jackson.core.type.TypeReference;
import com.torneno.process.common.presentation.JSONSerializerUtil;
import com.torneno.suiteapi.common.Constants;
import com.torneno.suiteapi.common.ResultPage;
import com.torneno.suiteapi.process.calendar.WorkingCalendar;

import java.util.Arrays;
import java.util.Comparator;

public class CalendarService {

  private static final WorkingCalendar[] CALENDARS = JSONSerializerUtil.read("calendars.json", new TypeReference<WorkingCalendar[]>() {});

  /** Sorted by name, else by id; a batch size of -1 means all. */
  public ResultPage getCalendarsPaging(int start, int batchSize, int sort, int order) {
    Comparator<WorkingCalendar> comparator = sort == TaskSummary.SORT_BY_NAME
        ? Comparator.comparing(WorkingCalendar::getName, String.CASE_INSENSITIVE_ORDER) : Comparator.comparing(WorkingCalendar::getId);
    if (order != Constants.SORT_ORDER_ASCENDING) {
      comparator = comparator.reversed();
    }
    return new ResultPage(Arrays.stream(CALENDARS).sorted(comparator).skip(start)
        .limit(batchSize < 0 ? Long.MAX_VALUE : batchSize).toArray(WorkingCalendar[]::new));
  }
}
