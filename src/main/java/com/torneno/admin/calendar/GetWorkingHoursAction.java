/*
 * Prepares the working-hours page. It adds time zone attributes, a success message when the
 * request carries an update parameter, and the working calendars sorted by name in ascending
 * order. It also adds 24 hourly time labels for the dropdowns, then forwards to success.
 * Everything is passed to the view as request attributes under fixed names.
 */
package com.torneno.admin.calendar;

import com.torneno.common.I18nUtils;
import com.torneno.common.struts.BaseViewAction;
import com.torneno.globalization.CalendarUtils;
import com.torneno.services.ServiceContext;
import com.torneno.services.WebServiceContextFactory;
import com.torneno.suiteapi.common.Constants;
import com.torneno.suiteapi.common.ResultPage;
import com.torneno.suiteapi.common.ServiceLocator;
import com.torneno.suiteapi.process.CalendarService;
import com.torneno.suiteapi.process.TaskSummary;
import com.torneno.suiteapi.process.calendar.WorkingCalendar;
import com.ibm.icu.text.DateFormat;

import java.sql.Time;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class GetWorkingHoursAction extends BaseViewAction {
  private static final String WORKING_CALENDARS = "workingCalendars";
  private static final String TIME_OPTIONS = "timeOptions";

  @Override
  public ActionForward main(ActionMapping m, ActionForm f, HttpServletRequest q, HttpServletResponse r) {
    // Add the TimeZone attributes to the Request
    I18nUtils.addTimeZoneAttributesToRequest(q);
    // Only the presence of the parameter matters; any value, even an empty one, adds the message.
    if (q.getParameter("update") != null)
      addMessage(q, new ActionMessage("success.save.calendar"));

    // Used to populate the list of calendars in the table
    ServiceContext sc = WebServiceContextFactory.getServiceContext(q);
    CalendarService calendarService = ServiceLocator.getCalendarService(sc);
    ResultPage rp = calendarService.getCalendarsPaging(0, -1, TaskSummary.SORT_BY_NAME, Constants.SORT_ORDER_ASCENDING);
    // The cast requires the result page to hold a WorkingCalendar array; any other array type
    // throws ClassCastException.
    WorkingCalendar[] workingCalendars = (WorkingCalendar[]) rp.getResults();

    // Set as an attribute in the request
    q.setAttribute(WORKING_CALENDARS, workingCalendars);

    // Used to populate the time dropdowns
    DateFormat tf = CalendarUtils.getTimePickerFormatter(q.getSession());
    String[] options = new String[24]; // one option per hour
    // This starts at the epoch instant, and each label is that instant as the session's formatter
    // renders it, so the first label depends on the formatter's time zone.
    Time time = new Time(0);
    // One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
    final int HOUR = 60 * 60 * 1000;

    for (int h = 0; h < options.length; h++) {
      options[h] = tf.format(time);
      // The same Time object is moved forward in place after each format: h=0 formats 0 ms, h=1
      // formats 3,600,000 ms, and so on up to h=23.
      time.setTime(time.getTime() + HOUR);
    }

    q.setAttribute(TIME_OPTIONS, options);

    return m.findForward("success");
  }
}
