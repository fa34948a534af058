/*
 * Formats and computes dates as strings for screens and queries: today and offsets from it, month
 * start and end, lists of recent months and years, and relative message times. Each formatter is
 * built per call with the Chinese locale and the device time zone, so the methods share no state.
 */
package com.example.thecloudmanagement.utils;

import com.example.thecloudmanagement.newlyadded.nmodel.KccDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具
 */
public class TimeUtils {

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 今天前后 days 天的日期，yyyy-MM-dd
     */
    public static String getDateAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days go back, e.g. -7 gives a week ago; month and year roll over.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 日期，yyyy-MM-dd
     */
    public static String gettime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static Date getNowTime_date() {
        return new Date();
    }

    /**
     * 年月，yyyy年MM月
     */
    public static String nianyue_time(Date date) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date);
    }

    /**
     * 年月，yyyy-MM（查询任务月份）
     */
    public static String nianyue_time2(Date date) {
        return yy_mm_time(date);
    }

    /**
     * 年月，yyyy-MM（保存任务月份）
     */
    public static String yy_mm_time(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    public static String getYY_MM() {
        return yy_mm_time(new Date());
    }

    /**
     * 某月第一天，yyyy-MM-dd，month 从 1 开始
     */
    public static String getSupportBeginDayofMonth(int year, int month) {
        // Built as text with no range check, e.g. month 3 gives year + "-03-01".
        return String.format(Locale.CHINA, "%04d-%02d-01", year, month);
    }

    /**
     * 某月最后一天，yyyy-MM-dd，month 从 1 开始
     */
    public static String getSupportEndDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields; Calendar months start at 0, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum gives 28 to 31 days, e.g. month 2 of a leap year yields 29.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * 时分，HH:mm
     */
    public static String gettime_hhmm(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 年月，yyyy-MM（导出考勤报表的月份）
     */
    public static String getY_M(Date date) {
        return yy_mm_time(date);
    }

    /**
     * 现在的时分，HH:mm
     */
    public static String getTime() {
        return gettime_hhmm(new Date());
    }

    /**
     * 一年前的今天，yyyy-MM-dd（统计的默认开始日期）
     */
    public static String getmYear_1() {
        Calendar calendar = Calendar.getInstance();
        // Going back a year from 29 February lands on 28 February.
        calendar.add(Calendar.YEAR, -1);
        return gettime(calendar.getTime());
    }

    /**
     * yyyy-MM-dd 转为 Calendar（时间选择器的初始日期），解析不了时为今天
     */
    public static Calendar getdate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A parse failure leaves the calendar at the current time; the date string must not be
            // null. Parsed dates start at midnight.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 最近 12 个月，本月在前：time 为 yyyy-MM，timetxt 为“M月”，datetxt 为年份，都可选
     */
    public static KccDate getInitMonthMapWithZero() {
        List<KccDate.daterows> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Starts at the current month and steps back one month per entry, so past January the year
        // field drops by one.
        for (int i = 0; i < 12; i++) {
            // Calendar months start at 0, hence + 1 for the label.
            list.add(new KccDate.daterows(yy_mm_time(calendar.getTime()), (calendar.get(Calendar.MONTH) + 1) + "月",
                    String.valueOf(calendar.get(Calendar.YEAR)), true));
            calendar.add(Calendar.MONTH, -1);
        }
        return new KccDate(list);
    }

    /**
     * 最近 5 年，今年在前，yyyy
     */
    public static List<String> getYears() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Reads the current year on each pass, e.g. entries year, year-1 … year-4.
            list.add(String.valueOf(getNowYear() - i));
        }
        return list;
    }

    /**
     * 消息时间距现在多久：刚刚、N分钟前、N小时前、N天前，超过 30 天显示日期（两个时间都为秒）
     */
    public static String getDistanceTime(long time, long now) {
        // Future times count as 0 seconds and show 刚刚. Division floors: 119 seconds gives 1分钟前,
        // 7200 gives 2小时前.
        long seconds = Math.max(0, now - time);
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30 * 86400L) {
            return seconds / 86400 + "天前";
        }
        // time is in seconds, so it is multiplied by 1000 for Date's milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
    }
}
