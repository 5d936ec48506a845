/*
 * Formats dates and fills maps with one entry per hour, day or month of a range, for use as chart
 * or table buckets. Each filler truncates the start to the bucket boundary, then steps one unit at
 * a time while the bucket start is not after end, so the end's own bucket is included. Each entry
 * maps a text label to that bucket's start in epoch milliseconds. Nothing is added when the
 * truncated start is after end.
 */
package com.telvozo.pos.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

    /**
     * SimpleDateFormat keeps parse state and is not synchronized, so these shared static
     * formatters should be used from one thread at a time.
     */
    public static final SimpleDateFormat formatterDayMonthYear = new SimpleDateFormat("dd/MM/yyyy");

    public static final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");

    /**
     * Month names come out in French, for example "mars"; the other formatters use the default
     * locale.
     */
    private static final SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM", Locale.FRENCH);

    private static final SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");

    /**
     * One entry per hour touched by the range. The key is the hour of the day,
     * counted on from 24 after midnight so that a range over two days keeps distinct keys.
     */
    public static void fillHoursBetweenTwoDates(Map<String, Long> dates, Date start, Date end) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // offset grows by 24 each time the hour wraps past midnight. From 22:30 to 01:10 the next
        // day, the start becomes 22:00 and the keys are 22, 23, 24 and 25; 02:00 is after the end,
        // so the loop stops.
        int offset = 0;
        int lastHour = -1;
        while (!calendar.getTime().after(end)) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour < lastHour) {
                offset += 24;
            }
            lastHour = hour;
            dates.put(String.valueOf(offset + hour), calendar.getTimeInMillis());
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
    }

    /**
     * Keys are dd/MM/yyyy for each day from the start's midnight through the end's day; from the
     * 30th at 15:00 to the 2nd of the next month at 08:00 that makes four days, since the 2nd's
     * midnight is not after 08:00.
     */
    public static void fillDaysOfMonth(Map<String, Long> dates, Date start, Date end) {
        Calendar calendar = startOfDay(start);
        while (!calendar.getTime().after(end)) {
            dates.put(formatDate(calendar.getTime()), calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Starts at midnight on the 1st of the start's month. Keys are the French month name, a space
     * and the four-digit year, so mid-March to early May gives March, April and May entries.
     */
    public static void fillMonthsOfYear(Map<String, Long> dates, Date start, Date end) {
        Calendar calendar = startOfDay(start);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        while (!calendar.getTime().after(end)) {
            Date month = calendar.getTime();
            dates.put(formatMonth(month) + " " + formatYear(month), calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, 1);
        }
    }

    public static String formatDate(Date date) {
        return formatterDayMonthYear.format(date);
    }

    public static String formatMonth(Date date) {
        return monthFormatter.format(date);
    }

    public static String formatYear(Date date) {
        return yearFormatter.format(date);
    }

    /**
     * Returns a new Calendar at 00:00:00.000 of the given date's day in the default time zone.
     */
    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
