/*
 * Converts between Date and epoch milliseconds, and between LocalDate and ISO date strings,
 * passing null through unchanged in each direction.
 */
package app.util.date;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class DateConverter {
  public DateConverter() {
  }

  public Long toMillis(Date date) {
    return date != null ? date.getTime() : null;
  }

  public Date toDate(Long millis) {
    return millis == null ? null : new Date(millis);
  }

  public String formatIsoDate(LocalDate localDate) {
    return localDate == null ? null : localDate.format(DateTimeFormatter.ISO_DATE);
  }

  /**
   * Malformed strings throw DateTimeParseException rather than returning null.
   */
  public LocalDate parseIsoDate(String string) {
    return string == null ? null : LocalDate.parse(string, DateTimeFormatter.ISO_DATE);
  }
}
