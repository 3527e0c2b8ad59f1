/*
 * Unit and date helpers. Times travel between the app and the back end as epoch-millisecond
 * strings; getDate and currentDate1 show one as a date (yyyy-MM-dd), currentDateAndTime as a date
 * with hours and minutes (yyyy-MM-dd HH:mm), and dataOne turns a picked date back into
 * milliseconds. Formatting uses the device's time zone, like TimeUtils.
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonTools {
    private static final Pattern DATE_PATTERN = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    /**
     * dp to pixels for the context's screen density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 毫秒时间戳转换
     *
     * @return 20xx-xx-xx; "0" gives 1970-01-01, text that is not a number gives ""
     */
    public static String getDate(String ms) {
        return format(ms, "yyyy-MM-dd");
    }

    /**
     * 毫秒时间戳转换
     *
     * @return 20xx-xx-xx xx:xx
     */
    public static String currentDateAndTime(String ms) {
        return format(ms, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒时间戳转换, the same date form the date picker's text is shown in.
     *
     * @return 20xx-xx-xx
     */
    public static String currentDate1(String ms) {
        return format(ms, "yyyy-MM-dd");
    }

    /**
     * A picked date (2024-05-06, or the same with other separators such as 2024年05月06日) to
     * the epoch milliseconds of that day's start, as a string; "" when no date can be read.
     */
    public static String dataOne(String dateText) {
        if (StringUtils.isEmpty(dateText)) {
            return "";
        }
        Matcher matcher = DATE_PATTERN.matcher(dateText);
        if (!matcher.find()) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
                Integer.parseInt(matcher.group(3)));
        return String.valueOf(calendar.getTimeInMillis());
    }

    /**
     * A fractional part ("1700000000000.0") is dropped before parsing.
     */
    private static String format(String ms, String pattern) {
        if (StringUtils.isEmpty(ms)) {
            return "";
        }
        String value = ms.trim();
        int dot = value.indexOf('.');
        if (dot >= 0) {
            value = value.substring(0, dot);
        }
        if (!value.matches("-?[0-9]{1,18}")) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(value)));
    }
}
