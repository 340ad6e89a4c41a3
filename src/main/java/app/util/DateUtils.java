/*
 * Helpers for the current time. addToCalendar changes and returns the Calendar it is given.
 * getCalendarOffset applies an offset to a fresh calendar; for example, DAY_OF_MONTH with -1 gives
 * this moment yesterday.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

  public static long currentTimeMillis() {
    return now().getTime();
  }

  public static Date now() {
    return new Date();
  }

  public static Calendar addToCalendar(Calendar calendar, int field, int amount) {
    calendar.add(field, amount);
    return calendar;
  }

  public static Calendar getCalendarOffset(int field, int amount) {
    return addToCalendar(Calendar.getInstance(), field, amount);
  }

}
