package com.selmenix.education.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server sends them (UTC, e.g. 2017-06-01T02:03:04.567Z) and as the screens show
 * them (local time). Text that is empty or doesn't match its pattern gives "".
 */
public class DateUtil {

    private static final String ISO8601_MILLS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** The same moment in another pattern, with no change of time zone. */
    public static String getConvertDateString(String date, String inFormat, String outFormat) {
        return convert(date, inFormat, TimeZone.getDefault(), outFormat);
    }

    /** Reads the text as Greenwich time and gives it as local time. */
    public static String formateGrenLocalData(String date, String inFormat, String outFormat) {
        return convert(date, inFormat, TimeZone.getTimeZone("GMT"), outFormat);
    }

    /** How long ago a UTC time was, e.g. "3小时前" (see DateUtils.getBeforeDay). */
    public static String getBeforeDayGreen(String utcDate, String inFormat, String outFormat) {
        return DateUtils.getBeforeDay(utcDate, inFormat, outFormat);
    }

    /** A server time as local month, day and time, e.g. 06月01日 10:03. */
    public static String getFormatDateFromString(String iso) {
        return formateGrenLocalData(iso, ISO8601_MILLS, "MM月dd日 HH:mm");
    }

    /** A server time as local yyyy-MM-dd HH:mm, the pattern the live time field is read back with. */
    public static String getFormatDate2FromString(String iso) {
        return formateGrenLocalData(iso, ISO8601_MILLS, "yyyy-MM-dd HH:mm");
    }

    public static String getCurrentTime(String format) {
        return DateUtils.getCurrentTime(format);
    }

    public static String date2Str(Date date, String format) {
        return DateUtils.getDateStr(date, format);
    }

    public static Date str2Date(String date, String format) {
        return DateUtils.strToDateLong(date, format);
    }

    /** The moment in UTC as the server reads it, e.g. 2017-06-01T02:03:04.567Z. */
    public static String formatISO8601DateWithMills(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(ISO8601_MILLS, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String convert(String date, String inFormat, TimeZone inZone, String outFormat) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat in = new SimpleDateFormat(inFormat);
        in.setTimeZone(inZone);
        try {
            return new SimpleDateFormat(outFormat).format(in.parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}
