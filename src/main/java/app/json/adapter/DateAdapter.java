package app.json.adapter;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes dates as ISO8601 strings.
 */
public final class DateAdapter extends TypeAdapter<Date>
{
  /**
   * UTC has zero offset, so written dates always end in 'Z'.
   */
  private final TimeZone timeZone = TimeZone.getTimeZone("UTC");

  @Override public void write(final JsonWriter out, final Date value)
      throws IOException
  {
    if (null == value) {
      out.nullValue();
    } else {
      out.value(formatDate(value, true, timeZone));
    }
  }

  @Override public Date read(final JsonReader in)
      throws IOException
  {
    try {
      Date date = null;
      // JSON null reads as a null Date; any other token is read as a string, and parse failures
      // surface as JsonParseException.
      switch (in.peek()) {
        case NULL:
          in.nextNull();
          break;
        default:
          final String datetime = in.nextString();
          date = parseDate(datetime, new ParsePosition(0));
          break;
      }
      return date;
    } catch (final ParseException e) {
      throw new JsonParseException(e);
    }
  }

  /**
   * Formats a Date as an ISO8601 string.
   */
  private static String formatDate(final Date date, final boolean millis, final TimeZone tz)
  {
    final Calendar calendar = new GregorianCalendar(tz, Locale.US);
    calendar.setTime(date);

    // This is only an initial size hint and the builder grows if needed. For UTC with millis it is
    // 19 + 4 + 1 = 24, the exact length of a four-digit year.
    final int capacity =
        "yyyy-MM-ddThh:mm:ss".length() + (millis ? ".sss".length() : 0) + (tz.getRawOffset() == 0
            ? "Z".length() : "+hh:mm".length());
    final StringBuilder formatted = new StringBuilder(capacity);

    appendPadded(formatted, calendar.get(Calendar.YEAR), "yyyy".length());
    formatted.append('-');
    // Calendar months are zero-based.
    appendPadded(formatted, calendar.get(Calendar.MONTH) + 1, "MM".length());
    formatted.append('-');
    appendPadded(formatted, calendar.get(Calendar.DAY_OF_MONTH), "dd".length());
    formatted.append('T');
    appendPadded(formatted, calendar.get(Calendar.HOUR_OF_DAY), "hh".length());
    formatted.append(':');
    appendPadded(formatted, calendar.get(Calendar.MINUTE), "mm".length());
    formatted.append(':');
    appendPadded(formatted, calendar.get(Calendar.SECOND), "ss".length());
    if (millis) {
      formatted.append('.');
      appendPadded(formatted, calendar.get(Calendar.MILLISECOND), "sss".length());
    }

    // getOffset at this instant includes daylight saving, whereas the capacity estimate above uses
    // only the raw offset.
    final int offset = tz.getOffset(calendar.getTimeInMillis());
    if (offset == 0) {
      formatted.append('Z');
    } else {
      // For an offset of -19800000 ms, offsetMinutes is -330, giving hours 5 and minutes 30; the
      // sign comes from offset, so "-05:30" is written.
      final int offsetMinutes = offset / (60 * 1000);
      final int offsetHours = Math.abs(offsetMinutes / 60);
      final int offsetMinutesRemaining = Math.abs(offsetMinutes % 60);

      formatted.append(offset >= 0 ? '+' : '-');
      appendPadded(formatted, offsetHours, "hh".length());
      formatted.append(':');
      appendPadded(formatted, offsetMinutesRemaining, "mm".length());
    }

    return formatted.toString();
  }

  /**
   * Left-pads with zeros to length but never truncates: 7 with length 2 gives "07", and 12345 with
   * length 4 stays "12345".
   */
  private static void appendPadded(final StringBuilder builder, final int value, final int length)
  {
    final String stringValue = Integer.toString(value);
    for (int i = length - stringValue.length(); i > 0; --i) {
      builder.append('0');
    }

    builder.append(stringValue);
  }

  /**
   * Parse a date from ISO-8601 formatted string. It expects a format [yyyy-MM-dd|yyyyMMdd][T(hh:mm:ss[.sss]|hhmmss[.sss])]?[Z|[+-]hh:mm]]
   *
   * @param dateValue
   *     non-null date string
   *
   * @return the parsed date
   */
  private static Date parseDate(final String dateValue, final ParsePosition position)
      throws ParseException
  {
    try {
      // Arguments are evaluated left to right, so parseInt(v, offset, offset += 4) reads from the
      // old offset and leaves offset just past the field. Separators are optional, so both
      // yyyy-MM-dd and yyyyMMdd are accepted.
      int offset = position.getIndex();

      // extract year
      final int year = parseInt(dateValue, offset, offset += 4);
      if (checkOffset(dateValue, offset, '-')) {
        offset += 1;
      }

      // extract month
      final int month = parseInt(dateValue, offset, offset += 2);
      if (checkOffset(dateValue, offset, '-')) {
        offset += 1;
      }

      // extract day
      final int day = parseInt(dateValue, offset, offset += 2);

      // default time value
      int hour = 0;
      int minutes = 0;
      int seconds = 0;
      int milliseconds = 0;
      // Without a 'T' the time defaults to midnight.
      if (checkOffset(dateValue, offset, 'T')) {
        // extract hours, minutes, seconds and milliseconds
        hour = parseInt(dateValue, offset += 1, offset += 2);
        if (checkOffset(dateValue, offset, ':')) {
          offset += 1;
        }
        minutes = parseInt(dateValue, offset, offset += 2);
        if (checkOffset(dateValue, offset, ':')) {
          offset += 1;
        }
        if (dateValue.length() > offset) {
          final char c = dateValue.charAt(offset);
          // Seconds are optional; if a zone indicator follows the minutes, seconds stay 0.
          if (c != 'Z' && c != '+' && c != '-') {
            seconds = parseInt(dateValue, offset, offset += 2);
            if (checkOffset(dateValue, offset, '.')) {
              // Milliseconds must be exactly three digits.
              milliseconds = parseInt(dateValue, offset += 1, offset += 3);
            }
          }
        }
      }

      // extract timezone
      if (dateValue.length() <= offset) {
        // A zone indicator is required even for date-only input.
        throw new IllegalArgumentException("No time zone indicator");
      }
      final char tzChar = dateValue.charAt(offset);
      String timezoneId = "GMT";
      if (tzChar == '+' || tzChar == '-') {
        // Everything after the sign is taken as the offset, so offset moves to the end of the
        // string. A zero offset stays plain GMT, the ID that TimeZone gives it back under.
        final String timezoneOffset = dateValue.substring(offset);
        timezoneId = timezoneOffset.substring(1).equals("00:00") ? "GMT" : "GMT" + timezoneOffset;
        offset += timezoneOffset.length();
      } else if (tzChar == 'Z') {
        offset += 1;
      } else {
        throw new IndexOutOfBoundsException("Invalid time zone indicator " + tzChar);
      }

      final TimeZone timezone = TimeZone.getTimeZone(timezoneId);
      final String actualTimezoneId = timezone.getID();
      // Unknown IDs come back as "GMT" and custom ones are normalized to GMT+hh:mm, so a mismatch
      // rejects the offset: "+05:30" and "+00:00" are accepted, "+0530" is not.
      if (!actualTimezoneId.equals(timezoneId)) {
        throw new IndexOutOfBoundsException();
      }

      final Calendar calendar = new GregorianCalendar(timezone);
      // Non-lenient, so out-of-range fields such as month 13 make getTime() throw
      // IllegalArgumentException, which is caught below.
      calendar.setLenient(false);
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, month - 1);
      calendar.set(Calendar.DAY_OF_MONTH, day);
      calendar.set(Calendar.HOUR_OF_DAY, hour);
      calendar.set(Calendar.MINUTE, minutes);
      calendar.set(Calendar.SECOND, seconds);
      calendar.set(Calendar.MILLISECOND, milliseconds);

      // The position advances only on success; the ParseException below reports the starting
      // index.
      position.setIndex(offset);
      return calendar.getTime();
    } catch (final IndexOutOfBoundsException | IllegalArgumentException e) {
      String input = (null == dateValue) ? null : '\'' + dateValue + '\'';
      throw new ParseException(
          "Failed to parse date [" + input + "]: " + e.getMessage(), position.getIndex());
    }
  }

  /**
   * Check if the expected character exist at the given offset in the value.
   *
   * @param value
   *     the string to check at the specified offset
   * @param offset
   *     the offset to look for the expected character
   * @param expected
   *     the expected character
   *
   * @return true if the expected character exist at the given offset
   */
  private static boolean checkOffset(final String value, final int offset, final char expected)
  {
    // The bounds check comes first, so reaching the end of the string counts as no match.
    return (offset < value.length()) && (value.charAt(offset) == expected);
  }

  /**
   * Parse an integer located between 2 given offsets in a string
   *
   * @param value
   *     the string to parse
   * @param beginIndex
   *     the start index for the integer in the string
   * @param endIndex
   *     the end index for the integer in the string
   *
   * @return the int
   * @throws NumberFormatException
   *     if the value is not a number
   */
  private static int parseInt(final String value, final int beginIndex, final int endIndex)
  {
    // An empty range (beginIndex == endIndex) is allowed and returns 0.
    if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
      throw new NumberFormatException(value);
    }
    int i = beginIndex;
    int result = 0;
    int digit;
    if (i < endIndex) {
      // Use negative values to avoid overflow on Integer.MIN_VALUE
      digit = Character.digit(value.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException("Invalid number: " + value);
      }

      result = -digit;
    }
    while (i < endIndex) {
      digit = Character.digit(value.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException("Invalid number: " + value);
      }
      result *= 10;

      result -= digit;
    }

    return -result;
  }
}
