package com.ixsadex.android.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the web service, ISO days ("2024-06-01") or date-times ("2024-06-01T06:00:00" or
 * "2024-06-01 06:00:00"). A null or unreadable date gives null, "" or false.
 */
public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static Date getDay(String date) {
        if (date == null) {
            return null;
        }
        final String text = date.trim().replace('T', ' ');
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (ParseException e) {
                // essaie le format suivant
            }
        }
        return null;
    }

    private static String format(String date, DateFormat format) {
        final Date day = getDay(date);
        return day == null ? "" : format.format(day);
    }

    /** Short weekday, e.g. "lun." */
    public static String getDateDay(String date) {
        return format(date, new SimpleDateFormat("EEE", Locale.getDefault()));
    }

    /** Weekday, day number and month, separated by spaces, e.g. "lundi 3 juin". */
    public static String getDate(String date) {
        return format(date, new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()));
    }

    public static String getTimeOnly(String date) {
        return format(date, new SimpleDateFormat("HH:mm", Locale.getDefault()));
    }

    public static String getMediumDate(String date) {
        return format(date, DateFormat.getDateInstance(DateFormat.MEDIUM));
    }

    /** Today as the almanach address takes it, e.g. "2024-06-03". */
    public static String getDateFormatAlmanach() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The day of date as one number, yyyy*10000 + month*100 + day, to compare days. */
    static int dayKey(Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(String date) {
        return TmpUtils.isToday(getDay(date));
    }

    public static boolean isYesterday(String date) {
        final Date day = getDay(date);
        final Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return day != null && dayKey(day) == dayKey(yesterday.getTime());
    }

    /** True only for a day before today: today is not before now. */
    public static boolean isBeforeNow(String date) {
        final Date day = getDay(date);
        return day != null && dayKey(day) < dayKey(new Date());
    }
}
