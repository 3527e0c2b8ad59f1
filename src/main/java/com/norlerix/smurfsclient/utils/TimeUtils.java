/*
 * Converts between millisecond timestamps, Date objects and fixed text patterns, and builds
 * relative labels and day counts for display. One static SimpleDateFormat per pattern is shared by
 * the matching format and ToStamp methods. The String format overloads return "" for empty,
 * non-digit or "0" input before reading the digits as epoch milliseconds, while the ToStamp
 * parsers fall back to the current Date on empty or unparseable text. The current year, month,
 * weekday and day come from a Calendar set to GMT+8, while getHour and getMinute format getTime()
 * in the device's default zone.
 */
package com.norlerix.smurfsclient.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Each formatter is built once with the default locale and the default time zone current at
     * class load, and is reused by every method on the same pattern; none of them is given GMT+8.
     */
    private static SimpleDateFormat yyyyMMddhhmmssFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//年月日时分秒
    private static SimpleDateFormat yyyyMMddhhmmssFormatterC = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    private static SimpleDateFormat yyyyMMddFormatter = new SimpleDateFormat("yyyy-MM-dd");//年月日
    private static SimpleDateFormat yyyyMMddFormatterC = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat HHmmFormatter = new SimpleDateFormat("HH:mm");//时分
    private static SimpleDateFormat HHmmssFormatter = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat MMddFormatter = new SimpleDateFormat("MM月dd日");//月日
    private static SimpleDateFormat yyyyMMddhhmmFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");//年月日时分
    private static SimpleDateFormat yyyyMMddhhmmFormatterC = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private static SimpleDateFormat yyyyFormatter = new SimpleDateFormat("yyyy");
    private static SimpleDateFormat MMFormatter = new SimpleDateFormat("MM");
    private static SimpleDateFormat ddFormatter = new SimpleDateFormat("dd");
    private static SimpleDateFormat HHFormatter = new SimpleDateFormat("HH");
    private static SimpleDateFormat mmFormatter = new SimpleDateFormat("mm");

    /**
     * 获取当前系统时间的时间戳
     *
     * @return String
     */
    public static String getTime() {
        // Milliseconds since the epoch as plain decimal text; getHour and getMinute feed this
        // string straight into the string formatters.
        return System.currentTimeMillis() + "";
    }

    /**
     * 获得当前年份
     *
     * @return
     */
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        // Setting the zone before get() makes the fields come out for GMT+8, so near midnight the
        // year here can differ from the one shown in the device's own zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return Integer.valueOf(calendar.get(Calendar.YEAR));
    }

    /**
     * 获得当前月份
     *
     * @return
     */
    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar.MONTH starts at 0, so adding 1 gives 1 for January through 12 for December.
        return Integer.valueOf(calendar.get(Calendar.MONTH) + 1);// 0-11
    }

    /**
     * 获得当前星期   1星期日，2星期一，3星期二......
     *
     * @return 返回中文描述
     */
    public static String getWeekday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // DAY_OF_WEEK runs 1 to 7 starting from Sunday; it is turned into text so the switch can
        // map it to a Chinese day character.
        String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        //设置星期
        switch (week) {
            case "1":
                week = "天";
                break;
            case "2":
                week = "一";
                break;
            case "3":
                week = "二";
                break;
            case "4":
                week = "三";
                break;
            case "5":
                week = "四";
                break;
            case "6":
                week = "五";
                break;
            case "7":
                week = "六";
                break;
        }
        // Example: DAY_OF_WEEK 4 maps to "三" and gives "星期三"; value 1 gives "星期天".
        return "星期" + week;
    }

    /**
     * 获得当前日期
     */
    public static int getDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Day of the month, 1 to 31, computed for GMT+8.
        return Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 获取当前时间的小时
     */
    public static int getHour() {
        // The hour is read through HHFormatter in the default zone, not GMT+8; getTime() is never
        // "0", so formatHH returns two digits here and "07" parses to 7.
        return Integer.parseInt(formatHH(getTime()));
    }

    /**
     * 获取当前时间的分钟
     */
    public static int getMinute() {
        // Same path as getHour but through mmFormatter, giving 0 to 59.
        return Integer.parseInt(formatmm(getTime()));
    }

    public static String formatyyyyMMddhhmmss(Date mill) {
        // A null Date gives "" instead of an exception; each Date overload below follows the same
        // rule.
        if (mill == null) {
            return "";
        }
        return yyyyMMddhhmmssFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 20xx-xx-xx xx:xx:xx
     */
    public static String formatyyyyMMddhhmmss(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Only plain decimal digits pass, so a sign, spaces or a decimal point give ""; a digit
        // string too long for a long still reaches Long.parseLong, which throws
        // NumberFormatException.
        if (!str.matches("[0-9]+")) {
            return "";
        }
        // Exactly "0" is treated as no value and gives "" rather than the epoch instant.
        if ("0".equals(str)) {
            return "";
        }
        // The digits are read as milliseconds, so a seconds value such as "1700000000" lands only
        // about 20 days after the epoch.
        return yyyyMMddhhmmssFormatter.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     * str的格式: 20xx-xx-xx xx:xx:xx
     *
     * @return Date
     */
    public static Date yyyyMMddhhmmssToStamp(String str) {
        // Null or empty input yields the current moment, so the caller always receives a non-null
        // Date.
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            // The shared formatter is lenient by default, so out-of-range fields such as month 13
            // roll into the next year instead of failing.
            return yyyyMMddhhmmssFormatter.parse(str);
        } catch (ParseException e) {
            // Text that does not match the pattern, for example with slashes in place of dashes,
            // ends here and also yields the current moment.
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatyyyyMMddhhmmssC(Date mill) {
        if (mill == null) {
            return "";
        }
        return yyyyMMddhhmmssFormatterC.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 20xx年xx月xx日 xx:xx:xx
     */
    public static String formatyyyyMMddhhmmssC(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return yyyyMMddhhmmssFormatterC.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     * 时间格式： 20xx年xx月xx日 xx:xx:xx
     *
     * @param str
     * @return 转换之后的Date
     */
    public static Date yyyyMMddhhmmssCToStamp(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            // The C patterns need the literal 年, 月 and 日 characters, so dash-separated text fails
            // here and the current time is returned.
            return yyyyMMddhhmmssFormatterC.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatyyyyMMdd(Date mill) {
        if (mill == null) {
            return "";
        }
        return yyyyMMddFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 20xx-xx-xx
     */
    public static String formatyyyyMMdd(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return yyyyMMddFormatter.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str 20xx-xx-xx
     * @return Date
     */
    public static Date yyyyMMddToStamp(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            // The pattern has no time of day, so the result is midnight at the start of that day
            // in the default zone.
            return yyyyMMddFormatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatyyyyMMddC(Date mill) {
        if (mill == null) {
            return "";
        }
        return yyyyMMddFormatterC.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 20xx年xx月xx日
     */
    public static String formatyyyyMMddC(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return yyyyMMddFormatterC.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     * str的格式：20xx年xx月xx日
     *
     * @param str
     * @return Date
     */
    public static Date yyyyMMddCToStamp(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            return yyyyMMddFormatterC.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatHHmm(Date mill) {
        if (mill == null) {
            return "";
        }
        return HHmmFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return xx:xx
     */
    public static String formatHHmm(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        // Only the clock time is kept, so timestamps on different days with the same hour and
        // minute give identical text.
        return HHmmFormatter.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     * str格式：xx:xx
     *
     * @param str
     * @return Date
     */
    public static Date HHmmToStamp(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            // Fields absent from "HH:mm" take their epoch values, so "08:30" parses to 08:30 on
            // the epoch day in the default zone, not on today.
            return HHmmFormatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatHHmmss(Date mill) {
        if (mill == null) {
            return "";
        }
        return HHmmssFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     * xx:xx:xx
     *
     * @param str
     * @return
     */
    public static String formatHHmmss(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return HHmmssFormatter.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     * format是xx:xx:xx
     *
     * @param str
     * @return
     */
    public static Date HHmmssToStamp(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            // As with HHmmToStamp, the parsed Date falls on the epoch day.
            return HHmmssFormatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatMMddC(Date mill) {
        if (mill == null) {
            return "";
        }
        return MMddFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return xx月xx日
     */
    public static String formatMMddC(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return MMddFormatter.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     * str的格式是xx月xx日
     *
     * @param str
     * @return
     */
    public static Date MMddCToStamp(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            // The pattern has no year, so the parsed Date falls in the epoch year rather than the
            // current one.
            return MMddFormatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatyyyyMMddhhmm(Date mill) {
        if (mill == null) {
            return "";
        }
        return yyyyMMddhhmmFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 20xx-xx-xx xx:xx
     */
    public static String formatyyyyMMddhhmm(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return yyyyMMddhhmmFormatter.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     * str的格式：20xx-xx-xx xx:xx
     *
     * @param str
     * @return Date
     */
    public static Date yyyyMMddhhmmToStamp(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            return yyyyMMddhhmmFormatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatyyyyMMddhhmmC(Date mill) {
        if (mill == null) {
            return "";
        }
        return yyyyMMddhhmmFormatterC.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 20xx年xx月xx日 xx:xx
     */
    public static String formatyyyyMMddhhmmC(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return yyyyMMddhhmmFormatterC.format(new Date(Long.parseLong(str)));
    }

    /**
     * 毫秒时间戳转换
     * 时间格式：20xx年xx月xx日 xx:xx
     *
     * @param str
     * @return Date
     */
    public static Date yyyyMMddhhmmCToStamp(String str) {
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        try {
            return yyyyMMddhhmmFormatterC.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String formatyyyy(Date mill) {
        if (mill == null) {
            return "";
        }
        // yyyy gives at least four digits; the MM, dd, HH and mm formatters below give two-digit
        // fields with a leading zero, such as "05".
        return yyyyFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 年
     */
    public static String formatyyyy(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return yyyyFormatter.format(new Date(Long.parseLong(str)));
    }

    public static String formatMM(Date mill) {
        if (mill == null) {
            return "";
        }
        return MMFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 月
     */
    public static String formatMM(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return MMFormatter.format(new Date(Long.parseLong(str)));
    }

    public static String formatdd(Date mill) {
        if (mill == null) {
            return "";
        }
        return ddFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 日
     */
    public static String formatdd(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return ddFormatter.format(new Date(Long.parseLong(str)));
    }

    public static String formatHH(Date mill) {
        if (mill == null) {
            return "";
        }
        return HHFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 小时(0-23)
     */
    public static String formatHH(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        // HH is the 24-hour field, so values run from "00" to "23".
        return HHFormatter.format(new Date(Long.parseLong(str)));
    }

    public static String formatmm(Date mill) {
        if (mill == null) {
            return "";
        }
        return mmFormatter.format(mill);
    }

    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 分
     */
    public static String formatmm(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        if ("0".equals(str)) {
            return "";
        }
        return mmFormatter.format(new Date(Long.parseLong(str)));
    }
    /**
     * 毫秒时间戳转换
     *
     * @param str
     * @return 聊天模块需要的格式
     */
    public static String formatShoetTimeChat(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.matches("[0-9]+")) {
            return "";
        }
        // Unlike the other string formatters, "0" is not rejected here and is handled as the epoch
        // instant.
        long leftTime = Long.parseLong(str);
        long nowTime = System.currentTimeMillis();
        // Full dates are compared, and "昨天" is shown when the message date equals the date 24 h
        // before now.
        String leftDay = yyyyMMddFormatter.format(Long.valueOf(leftTime));
        String nowDay = yyyyMMddFormatter.format(Long.valueOf(nowTime));
        // 24 * 60 * 60 * 1000 is 86,400,000 and the two-day value below is 172,800,000, both
        // within int range before comparison with the long difference.
        String yesterdayDay = yyyyMMddFormatter.format(Long.valueOf(nowTime - 24 * 60 * 60 * 1000));
        long timeDiff = nowTime - leftTime;
        // Both conditions must hold: less than 24 h apart and the same date. Together they
        // mean the same calendar day.
        if (timeDiff < (24 * 60 * 60 * 1000) && nowDay.equals(leftDay)) {
            // Example: now 14:00 and the message at 09:15 the same day gives a difference under 24
            // h with equal dates, so "09:15"; a future time on today's date also lands here
            // because timeDiff is negative.
            return HHmmFormatter.format(new Date(Long.parseLong(str)));
        } else if (timeDiff < (2 * 24 * 60 * 60 * 1000) && yesterdayDay.equals(leftDay)) {
            // Example: now 02:00 and the message at 23:00 the day before: difference 3 h, dates
            // differ, and leftDay equals yesterdayDay, so "昨天".
            return "昨天";
        } else {
            // Example: a message 40 h old sitting two dates back passes neither test and is shown
            // as MM月dd日 text.
            return MMddFormatter.format(new Date(Long.parseLong(str)));
        }
    }

    /**
     * 以友好的方式显示时间,需要传入的是毫秒
     *
     * @param time long 型的 毫秒值
     * @return String  ***天前
     */
    public static String showTime(long time) {
        String ftime = "";
        long curtime = System.currentTimeMillis();
        // Math.abs makes future times read like past ones, so a time five minutes ahead also gives
        // "5分钟前".
        long longtime = Math.abs(curtime - time);

        if (longtime < 60 * 1000) {//60秒内显示**秒钟前
            // Integer division truncates: 59,999 ms gives "59秒钟前" and anything under 1,000 ms
            // gives "0秒钟前".
            ftime = longtime / 1000 + "秒钟前";
        } else if (longtime >= 60 * 1000 && longtime < 60 * 60 * 1000) { //1小时内
            // Example: 90,000 ms divided by 60,000 is 1, giving "1分钟前".
            ftime = longtime / 60000 + "分钟前";
        } else if (longtime >= 60 * 60 * 1000 && longtime < 12 * 60 * 60 * 1000) {//大于1小时,小于12小时,显示**小时前
            // 3.9 hours truncates to "3小时前"; the largest count this branch can show is 11.
            ftime = longtime / (60 * 60 * 1000) + "小时前";
        } else if (longtime >= 12 * 60 * 60 * 1000 && longtime < 24 * 60 * 60 * 1000) {//大于12小时,小于24小时
            // Every gap from 12 up to 24 hours shows the same "1天前".
            ftime = "1天前";
        } else {
            Date date = new Date(time);
            // A new formatter is built on each call for this branch, formatting in the default
            // zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ftime = simpleDateFormat.format(date);
        }
        return ftime;
    }

    /**
     * 获取两个时间的天数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        // Both calendars use the default zone, so the result counts date changes rather than full
        // 24-hour spans: 23:59 to 00:01 the next day gives 1.
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR); //取 date1 在这一年到目前为止的天数
        int day2 = cal2.get(Calendar.DAY_OF_YEAR); //取 date2 在这一年到目前为止的天数
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // Day-of-year values compare only within one year, so across years the lengths of the
        // years in between are added or subtracted first.
        if (year1 != year2) { //不同年
            int timeDistance = 0;
            // The first loop counts when year1 < year2; the second subtracts the year lengths when
            // date1 falls in a later year.
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; &&
                // binds tighter than ||.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年
                {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }
            for (int i = year2; i < year1; i++) {
                timeDistance -= (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) ? 366 : 365;
            }
            // Example: date1 on the last day of a common year (day 365) and date2 on the first day
            // of the next: the loop adds 365, so 365 + (1 - 365) = 1; swapping them subtracts 365
            // and gives -365 + (365 - 1) = -1.
            return timeDistance + (day2 - day1);
        } else { //同年
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            // Within one year a positive result means date2 is later; the println writes to
            // standard output on every same-year call.
            return day2 - day1;
        }
    }

    /**
     * 通过毫秒差 计算 两个时间相差的天数
     *
     * @param dateStart
     * @param dateEnd
     * @return
     */
    public static int differentDaysByMillisecond(Date dateStart, Date dateEnd) {
        // Division truncates toward zero, so 36 hours gives 1 and -36 hours gives -1; unlike
        // differentDays this counts whole 24-hour spans and ignores date boundaries.
        int days = (int) ((dateEnd.getTime() - dateStart.getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }

    /**
     * timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm"); 参数如果为空则默认yyyy-MM-dd格式
     *
     * @param timestamp 时间戳
     * @param format    参数如果为空则默认yyyy-MM-dd格式
     * @return
     */
    public static String timeStamp2Date(String timestamp, String format) {
    /*
     * 001 首先将形参进行非空校验；如为空返回一个空字符串；
     * 002 然后判断format形参的有效性，若无效则赋默认参数 yyyy-MM-dd
     * 003 timestamp字符串转换long长整型
     * 004 创建SimpleDateFormat格式化类的一个对象
     * 005 创建一个封装时间的Date实例对象
     * 006 将封装的时间Data利用SimpleDateFormat转换时间格式
     */

        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            // The literal text "null" is handled the same as a missing timestamp.
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        // The value is read as milliseconds; non-numeric text, including surrounding spaces, makes
        // Long.valueOf throw NumberFormatException.
        long timestampLong = Long.valueOf(timestamp);
        // A new formatter per call lets any pattern be passed; an invalid pattern makes this
        // constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(timestampLong);
        return sdf.format(date);
    }
}
