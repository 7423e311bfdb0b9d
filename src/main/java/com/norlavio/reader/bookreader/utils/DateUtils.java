/*
 * Static helpers that format and parse timestamps with SimpleDateFormat under Locale.CHINA and
 * turn a duration into a countdown string. The nested annotations group pattern strings and int
 * codes and are used to mark parameters. String overloads parse through StringUtils.parseLong and
 * delegate to the long versions, and formatForSecond scales seconds to milliseconds first. For
 * countdowns, the two-argument overload picks a layout from millisecond thresholds, converts to
 * seconds, and hands off to the three-argument overload, which splits the value into fields padded
 * by patchZero.
 */
package com.norlavio.reader.bookreader.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Layout codes read by the switch in the three-argument conversionCountdown.
     */
    public @interface CountdownType{
        int TYPE_SECONDS = 1;
        int TYPE_MINUTES_SECONDS = 2;
        int  TYPE_HOURS_MINUTES_SECONDS= 3;
        int  TYPE_DAYS_HOURS_MINUTES= 4;
        int  TYPE_DAYS_HOURS_MINUTES_SECONDS= 5;
    }

    /**
     * SEPARATOR_COLON joins fields with ":", SEPARATOR_CHINESE appends a character unit to each
     * field.
     */
    public @interface CountdownSeparate{
        int SEPARATOR_COLON =1;
        int SEPARATOR_CHINESE=2;
    }


    public @interface Format {
        String DATE_COMPACT = "yyyyMMdd";
        String DATE_ISO = "yyyy-MM-dd";
        String YEAR_MONTH_DOT = "yyyy.MM";
        String DATE_DOT = "yyyy.MM.dd";
        String DATE_MINUTE_DOT = "yyyy.MM.dd HH:mm";
        String DATE_SLASH = "yyyy/MM/dd";
        String MONTH_DAY = "MM-dd";
        String MONTH_DAY_TIME = "MM-dd HH:mm";
        String DATETIME = "yyyy-MM-dd HH:mm:ss";
        String DATETIME_MILLIS = "yyyy-MM-dd HH:mm:ss SSSS";
        String TIME_HOUR_MINUTE = "HH:mm";
        String TIME_CHINESE = "HH时mm分";
        String TIME_SECONDS = "HH:mm:ss";
    }


    /**
     * time is epoch milliseconds. A new formatter is built on each call, so no formatter instance
     * is shared between calls.
     */
    public static String format(long time,@Format  String formatPattern) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatPattern, Locale.CHINA);
            return (dateFormat.format(new Date(time)));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return ("");
    }

    public static String format(String timeStr,@Format String formatPattern) {
        return format(StringUtils.parseLong(timeStr), formatPattern);
    }


    public static String formatForSecond(long time,@Format  String formatPattern) {
        // Multiplies by 1000, so 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds
        // before formatting.
        return format(time*1000,formatPattern);
    }

    public static String formatForSecond(String time, @Format String formatPattern) {
        return formatForSecond(StringUtils.parseLong(time), formatPattern);
    }

    /**
     * Returns null when the text does not match the pattern, so callers must check the result.
     */
    public static Date parse(String dateStr, @Format String formatPattern) {
        final SimpleDateFormat formatter = new SimpleDateFormat(formatPattern, Locale.CHINA);
        try {
            return formatter.parse(dateStr);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static boolean isTimeEmpty(String time) {
        // Only the exact text "0" counts as zero; "00" is not empty.
        return StringUtils.isEmpty(time) || "0".equals(time);
    }


    private static String patchZero(int number) {
        // Pads only values below 10: 5 gives "05", while 120 stays "120".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static String conversionCountdown(long second) {
        return conversionCountdown(second, CountdownSeparate.SEPARATOR_CHINESE);
    }

    /**
     * The value is compared with millisecond thresholds and divided by 1000, so it is read as
     * milliseconds. Example: 5,400,000 is at least 3,600,000, so the hours layout is chosen,
     * giving 5400 seconds and "01时30分00秒". Below one hour the minutes-seconds layout is used. At
     * one day or more, the days-hours-minutes layout drops the seconds.
     */
    public static String conversionCountdown(long second, @CountdownSeparate int separator) {
        @CountdownType int type =CountdownType.TYPE_MINUTES_SECONDS;

        if (second >= (24 * 3600*1000)) {
            type = CountdownType.TYPE_DAYS_HOURS_MINUTES;
        } else if (second >= 3600 * 1000) {
            type = CountdownType.TYPE_HOURS_MINUTES_SECONDS;
        }
        return conversionCountdown(second/1000, type,separator);
    }

    public static String conversionCountdown(long second, @CountdownType int type, @CountdownSeparate int separator) {
        String result ;
        String pattern;
        switch (type) {
            case CountdownType.TYPE_MINUTES_SECONDS:
                pattern = separator==CountdownSeparate.SEPARATOR_CHINESE ? "%s分%s秒" : "%s:%s";
                // Minutes are not capped at 60: 6000 seconds with a colon gives "100:00".
                result= String.format(pattern, patchZero(((int) second) / 60), patchZero(((int) second) % 60));
                break;
            case CountdownType.TYPE_HOURS_MINUTES_SECONDS:
                pattern = separator==CountdownSeparate.SEPARATOR_COLON ? "%s:%s:%s" : "%s时%s分%s秒";
                // Example: 3725 seconds gives hours 1, minutes 62 % 60 = 2 and seconds 5, so the
                // colon form is "01:02:05".
                result = String.format(pattern, patchZero(((int) second) / (60 * 60)),
                        patchZero(((int) second) % (60 * 60) / 60), patchZero((int) second % 60));
                break;
            case CountdownType.TYPE_DAYS_HOURS_MINUTES:
                // The separator is ignored here, and the output always uses character units.
                result = String.format("%s天%s时%s分", patchZero(((int) second) / (24 * 3600)),
                patchZero(((int) second) % (24 * 3600) / (60 * 60)),
                patchZero(((int) second) % (60 * 60) / 60));
                break;
            case CountdownType.TYPE_DAYS_HOURS_MINUTES_SECONDS:
                // The separator is ignored as well, giving days with a unit and then a
                // colon-separated time.
                result = String.format("%s天 %s:%s:%s", patchZero(((int) second) / (24 * 3600)),
                patchZero(((int) second) % (24 * 3600) / (60 * 60)),
                patchZero(((int) second) % (60 * 60) / 60),patchZero(((int) second) % 60));
                break;
            default:
                // TYPE_SECONDS and unknown types: plain seconds
                result = separator==CountdownSeparate.SEPARATOR_CHINESE ? second + "秒" : String.valueOf(second);
        }
        return result;
    }
}
