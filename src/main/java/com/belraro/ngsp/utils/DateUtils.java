/*
 * Static helpers that convert between Date and strings and compare calendar dates. Each call
 * builds a new SimpleDateFormat with the default locale and time zone. after() relies on the
 * yyyy-MM-dd pair, formatting and reparsing both dates so that it compares whole days. The
 * int-based methods compare year, month and day field by field with no range checks, and judgeDate
 * builds the matching yyyy-MM-dd text.
 */
package com.belraro.ngsp.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final String TAG = "DateUtils";

    /**
     * 将Date类型的数据转化成format格式的String类型
     *
     * @param date 输入Date类型的时间数据
     * @param formate 设置格式
     * @return
     */
    public static String date2String(Date date, String formate) {
        String s;
        // Null gives an empty string rather than an exception; any pattern SimpleDateFormat
        // accepts can be passed.
        if (date == null) return "";
        SimpleDateFormat f = new SimpleDateFormat(formate);
        s = f.format(date);
        return s;
    }

    /**
     * 将Date类型的数据转化成yyyy-MM-dd格式的String类型
     *
     * @param date 输入Date类型的时间数据
     * @return
     */
    public static String date2String(Date date) {
        String s;
        if (date == null) return "";
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
        s = formate.format(date);
        return s;
    }

    /**
     * 将String类型的数据转换成Date类型
     *
     * @param dateStr String类型的日期
     * @return
     */
    public static Date string2Date(String dateStr) {
        Date date;
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse(String) needs a valid date at the start of the text and ignores anything after
            // it, and the default lenient parsing rolls a month of 13 into the next year; on
            // failure the trace is printed and null is returned.
            date = formate.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * 将带format格式的String类型的数据转换成Date类型
     *
     * @param dateStr 日期数据
     * @param format 日期格式
     * @return
     */
    public static Date string2Date(String dateStr, String format) {
        Date date = null;
        // Unlike the one-argument version, null input returns null here without any parse attempt.
        if (dateStr != null) {
            SimpleDateFormat formate = new SimpleDateFormat(format);
            try {
                date = formate.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
    /**
     * 根据 Date类型的数据来做before after equal的比较
     *
     * @param date1 比较数据1
     * @param date2 比较数据2
     * @return 如果date1在date2日期之后或相等则返回true否则则返回false
     */
    public static Boolean after(Date date1, Date date2) {
        // The format-and-reparse round trip drops the time of day: 08:00 and 20:00 on one day
        // compare equal and give true, while 23:59 one day against 00:01 the next gives false.
        String date1Str = date2String(date1);
        String date2Str = date2String(date2);
        Log.d(TAG, string2Date(date1Str) + "   " + string2Date(date2Str));
        if (string2Date(date1Str).after(string2Date(date2Str))) {
            return true;
        } else {
            if (string2Date(date1Str).equals(string2Date(date2Str))) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 仅当 date2在date1之后才会返回true
     *
     * @param date1
     * @param date2
     * @return
     */
    public static Boolean date2AfterDate1(Date date1, Date date2) {
        // Compares full timestamps to the millisecond, so equal instants give false.
        if (date2.after(date1)) {
            return true;
        }
        return false;
    }


    /**
     * 比较当前日期与指定日期
     *
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 当前时间比指定时间早则返回true 不早则返回false
     */
    public static Boolean compareDate(int year, int month, int day) {
        int curYear;
        int curMon;
        int curDay;
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 makes curMon comparable with the 1-based month
        // argument.
        curMon = calendar.get(Calendar.MONTH) + 1;
        curDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (year > curYear) { //当前时间之后
            return true;
        } else if (year < curYear) {//当前时间之前
            return false;
        } else {// 同一年
            if (month > curMon) {
                return true;
            } else if (month < curMon) {
                return false;
            } else {
                if (day > curDay) {
                    return true;
                } else if (day < curDay) {
                    return false;
                }
            }
        }
        // Reached only when all three fields equal today, so today itself gives false.
        return false;
    }

    /**
     * 判断两个日期years1是否早于或者等于years2
     *
     * @param year1 年
     * @param month1 月
     * @param day1 日
     * @param year2 年
     * @param month2 月
     * @param day2 日
     * @return 如果years1 早于或者等于 years2 返回true,否则false
     */
    public static Boolean afterDate(int year1, int month1, int day1, int year2, int month2, int day2) {
        if (year2 > year1) {
            return true;
        } else if (year2 < year1) {
            return false;
        } else {// 同一年
            if (month2 > month1) {
                return true;
            } else if (month2 < month1) {
                return false;
            } else {
                if (day2 > day1) {
                    return true;
                } else if (day2 < day1) {
                    return false;
                }
            }
        }
        // Reached only when every field matches, so equal dates give true.
        return true;
    }

    /**
     * Pads month and day below 10 with a zero and appends the year unchanged, so (y, 3, 7) gives
     * "y-03-07" and (y, 11, 25) gives "y-11-25"; the month is taken as 1-based.
     */
    public static String judgeDate(int year, int monthOfYear, int dayOfMonth) {
        StringBuffer monthSb = new StringBuffer();
        monthSb.append(year + "-");
        if (monthOfYear < 10) {
            monthSb.append("0" + monthOfYear + "-");
        } else {
            monthSb.append(monthOfYear + "-");
        }
        if (dayOfMonth < 10) {
            monthSb.append("0" + dayOfMonth);
        } else {
            monthSb.append(dayOfMonth + "");
        }
        return monthSb.toString();
    }
}
