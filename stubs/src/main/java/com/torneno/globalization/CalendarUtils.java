// Stand-in for the suite platform's CalendarUtils.
package com.torneno.globalization;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.TimeZone;

import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;

public class CalendarUtils {

  /** A short time format in the session's locale that formats in GMT. */
  public static DateFormat getTimePickerFormatter(HttpSession session) {
    DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, (Locale) session.getAttribute(Globals.LOCALE_KEY));
    format.setTimeZone(TimeZone.GMT_ZONE);
    return format;
  }
}
