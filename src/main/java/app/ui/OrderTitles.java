/*
 * Static formatting and parsing helpers for order dates and times. They combine fixed
 * German-locale SimpleDateFormat patterns, locale-adapted java.time patterns, and android
 * DateUtils relative strings. The DateUtils methods read appContext, so init must run before
 * formatRelativeMillis, formatRelativeTime, formatRelativeOrEmpty or formatDateTime. LocalDateTime
 * values are converted to epoch millis in the system default zone.
 */
package app.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import app.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class OrderTitles {
    private static Context appContext;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
    private static final SimpleDateFormat timeFormat= new SimpleDateFormat("HH:mm", Locale.GERMAN);

    public static String formatDateOrTime(Date date, boolean includeTime) {
        SimpleDateFormat fmt = includeTime ? dateFormat : timeFormat;
        return fmt.format(date);
    }

    public static void init(Context context) {
        // The application context is stored, not the given one, so the static field does not hold
        // on to an activity.
        OrderTitles.appContext = context.getApplicationContext();
    }

    private static long toEpochMillis(LocalDateTime dateTime) {
        // Sub-second precision is lost: 12:00:00.750 becomes a value ending in 000 milliseconds.
        return dateTime
                .atZone(ZoneId.systemDefault())
                .toEpochSecond() * 1000;
    }

    public static Calendar parseDate(String date) {
        return parseWith(date, dateFormat);
    }

    public static Calendar parseTime(String time) {
        return parseWith(time, timeFormat);
    }

    private static Calendar parseWith(String dateOrTimeString, SimpleDateFormat fmt) {
        Calendar rv = null;
        // Null input returns null. On a ParseException, the error is logged and the Calendar
        // already created is returned, still holding the current time.
        if(dateOrTimeString != null) {
            try {
                rv = Calendar.getInstance();
                rv.setTime(fmt.parse(dateOrTimeString));
            } catch (ParseException e) {
                Logger.logThrowable(e);
            }
        }
        return rv;
    }


    public static String formatDayMonth(LocalDateTime stamp) {
        // getBestDateTimePattern reorders the "dd. MMM" skeleton for the default locale, for
        // example placing the month first where that locale expects it.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd. MMM");
        return stamp.format(DateTimeFormatter.ofPattern(pattern));
    }

    public static String formatRelativeMillis(long epochMillis) {
        // With minResolution of one day and transitionResolution of three days, times within three
        // days read as a relative day plus time. Older times are shown as a numeric date with
        // time.
        return DateUtils
                .getRelativeDateTimeString(appContext, epochMillis, DateUtils.DAY_IN_MILLIS, 3 * DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE)
                .toString();
    }

    public static String formatRelativeTime(LocalDateTime stamp) {
        return formatRelativeMillis(toEpochMillis(stamp));
    }

    public static String formatWeekdayDate(LocalDate stamp) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "E dd. MMM");
        return stamp.format(DateTimeFormatter.ofPattern(pattern));
    }

    private static String formatRelativeDay(long epochMillis) {
        // Date flags only, with the year; FORMAT_SHOW_TIME is not set
        return DateUtils
                .getRelativeDateTimeString(appContext, epochMillis, DateUtils.DAY_IN_MILLIS, 3 * DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR)
                .toString();
    }

    /**
     * Relative date and time, or an empty string if stamp is null.
     */
    public static String formatRelativeOrEmpty(LocalDateTime stamp) {
        if (stamp == null) {
            return "";
        }

        // This method formats through formatRelativeDay, so the result carries the date and year
        // but no time of day.
        return formatRelativeDay(toEpochMillis(stamp));
    }


    /**
     * Short localized time, or an empty string if stamp is null.
     */
    public static String formatShortTime(LocalDateTime stamp) {
        if (stamp == null) return "";
        // FormatStyle.SHORT uses the default locale, for example 14:05 or 2:05 PM.
        return stamp.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
    }

    /**
     * Month and year, or an empty string if stamp is null.
     */
    public static String formatDateTime(LocalDateTime stamp) {
        if (stamp == null) return "";
        // FORMAT_NO_MONTH_DAY together with FORMAT_SHOW_YEAR leaves only the month and year.
        return DateUtils.formatDateTime(appContext, toEpochMillis(stamp), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
    }
}
