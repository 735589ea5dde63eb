/*
 * Checks whether two instants fall on the same calendar day in the default time zone and locale.
 */
package com.galravan.radar.core.util;

import java.util.Calendar;

/**
 * Desc: 时间的工具类
 */
public class CalendarUtil {

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(long timeStampA, long timeStampB) {


        // Timestamps are milliseconds since the epoch; any exception is printed and the method
        // returns false.
        try {
            Calendar calA = Calendar.getInstance();
            Calendar calB = Calendar.getInstance();
            calA.setTimeInMillis(timeStampA);
            calB.setTimeInMillis(timeStampB);
            return isSameDay(calA, calB);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(Calendar calA, Calendar calB) {
        if (calA == null || calB == null) {
            return false;
        }
        // Compares era, year and day of year, so 23:59 on one day and 00:01 on the next differ in
        // DAY_OF_YEAR and give false.
        return (calA.get(Calendar.ERA) == calB.get(Calendar.ERA) &&
                calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR) &&
                calA.get(Calendar.DAY_OF_YEAR) == calB.get(Calendar.DAY_OF_YEAR));
    }

}
