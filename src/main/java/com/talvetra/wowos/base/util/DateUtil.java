package com.talvetra.wowos.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the lists (notices, viewers, chat) and the feed's month-day label.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Time-line text: "刚刚" under a minute, "N分钟前" under an hour, "N小时前" the same day,
     * "昨天" the day before, "N天前" within a week, then "M月d日" (this year) or "yyyy年M月d日".
     */
    public static String getTimeLineStringStyle2(Date date) {
        Date now = new Date();
        long diff = now.getTime() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        int days = differentDay(date, now);
        if (days <= 0) {
            return diff / HOUR + "小时前";
        }
        if (days == 1) {
            return "昨天";
        }
        if (days < 7) {
            return days + "天前";
        }
        if (isSameYear(date, now)) {
            return formatDateWithMonthDay(date);
        }
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
    }

    /**
     * Chat time text: "HH:mm" today, "昨天 HH:mm", "M月d日 HH:mm" this year, else "yyyy年M月d日 HH:mm".
     */
    public static String getTimeLineStringStyle4(Date date) {
        Date now = new Date();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        int days = differentDay(date, now);
        if (days == 0) {
            return time;
        }
        if (days == 1) {
            return "昨天 " + time;
        }
        if (isSameYear(date, now)) {
            return formatDateWithMonthDay(date) + " " + time;
        }
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date) + " " + time;
    }

    /**
     * "M月d日", e.g. "3月15日".
     */
    public static String formatDateWithMonthDay(Date date) {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
    }

    /**
     * The number of calendar days from date1 to date2 (positive when date2 is on a later day).
     */
    public static int differentDay(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        int day1 = c1.get(Calendar.DAY_OF_YEAR);
        int day2 = c2.get(Calendar.DAY_OF_YEAR);
        if (year1 == year2) {
            return day2 - day1;
        }
        int sign = 1;
        if (year1 > year2) {
            Calendar t = c1;
            c1 = c2;
            c2 = t;
            sign = -1;
            int ty = year1; year1 = year2; year2 = ty;
            int td = day1; day1 = day2; day2 = td;
        }
        int days = 0;
        Calendar y = Calendar.getInstance();
        for (int year = year1; year < year2; year++) {
            y.set(Calendar.YEAR, year);
            days += y.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return sign * (days - day1 + day2);
    }

    private static boolean isSameYear(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }
}
