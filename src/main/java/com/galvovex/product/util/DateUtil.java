package com.galvovex.product.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the times the lists show.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Shortens a "yyyy-MM-dd HH:mm:ss" publish time: "刚刚" within a minute, "N分钟前" within an
     * hour, "N小时前" within a day, "MM-dd HH:mm" in the current year, else "yyyy-MM-dd". Text that
     * does not parse comes back as it is.
     */
    public static String formatPublishTime(String publishTime) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(publishTime);
        } catch (ParseException | NullPointerException e) {
            return publishTime;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        } else if (diff >= 0 && diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff >= 0 && diff < 24 * HOUR) {
            return diff / HOUR + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return format(date.getTime(), thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /** The time in milliseconds in the given SimpleDateFormat pattern. */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
