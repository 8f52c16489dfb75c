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

    /**
     * Shortens a "yyyy-MM-dd HH:mm:ss" publish time: "MM-dd HH:mm" in the current year, else
     * "yyyy-MM-dd". Text that does not parse comes back as it is.
     */
    public static String formatPublishTime(String publishTime) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(publishTime);
        } catch (ParseException | NullPointerException e) {
            return publishTime;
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
