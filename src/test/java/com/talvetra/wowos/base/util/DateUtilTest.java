/*
 * Checks DateUtil's relative-time texts, using dates built from the current clock, plus a fixed
 * month-day label and the signed day difference across a year boundary. Because the inputs depend
 * on now, the minute and hour cases run only when enough of today has passed for the earlier time
 * to still fall on today.
 */
package com.talvetra.wowos.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

/** The time texts the notice, viewer and chat lists show, and the feed's month-day label. */
public class DateUtilTest {

    /**
     * Steps back whole calendar days and then sets noon, so the date lands that many days back
     * whatever the current hour is. Seconds and milliseconds keep their values from now.
     */
    private static Date daysAgoAtNoon(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        return c.getTime();
    }

    @Test
    public void timeLineTextByAge() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtil.getTimeLineStringStyle2(new Date(now - 20_000)));
        Calendar today = Calendar.getInstance();
        int minutesIntoDay = today.get(Calendar.HOUR_OF_DAY) * 60 + today.get(Calendar.MINUTE);
        // 5 min 1 s back would fall on yesterday in the first 6 minutes after midnight, so the
        // assertion runs only once that much of the day has passed.
        if (minutesIntoDay >= 6) {
            assertEquals("5分钟前", DateUtil.getTimeLineStringStyle2(new Date(now - 5 * 60_000 - 1_000)));
        }
        // Likewise 2 h 1 s back needs at least 121 minutes into the day.
        if (minutesIntoDay >= 121) {
            assertEquals("2小时前", DateUtil.getTimeLineStringStyle2(new Date(now - 2 * 3_600_000 - 1_000)));
        }
        assertEquals("昨天", DateUtil.getTimeLineStringStyle2(daysAgoAtNoon(1)));
        assertEquals("3天前", DateUtil.getTimeLineStringStyle2(daysAgoAtNoon(3)));
        Date old = daysAgoAtNoon(400);
        Calendar c = Calendar.getInstance();
        c.setTime(old);
        // 400 days back is always in an earlier year, so the full year-month-day form is expected;
        // the month is +1 because Calendar.MONTH counts from zero.
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日",
                DateUtil.getTimeLineStringStyle2(old));
    }

    @Test
    public void chatTimeAndMonthDayAndDayDifference() {
        // Today's time is expected as two-digit hours and minutes.
        assertTrue(DateUtil.getTimeLineStringStyle4(new Date()).matches("\\d\\d:\\d\\d"));
        assertEquals("昨天 12:00", DateUtil.getTimeLineStringStyle4(daysAgoAtNoon(1)));

        Calendar c = Calendar.getInstance();
        // set leaves seconds and milliseconds from now, but only the month and day reach the
        // label.
        c.set(2026, Calendar.MARCH, 15, 9, 30);
        assertEquals("3月15日", DateUtil.formatDateWithMonthDay(c.getTime()));

        Calendar newYearsEve = Calendar.getInstance();
        newYearsEve.set(2025, Calendar.DECEMBER, 31, 23, 59);
        Calendar newYear = Calendar.getInstance();
        newYear.set(2026, Calendar.JANUARY, 1, 0, 1);
        // The two times are two minutes apart yet on different calendar days, so the result is 1;
        // swapping the arguments gives -1, so it is signed as second minus first.
        assertEquals(1, DateUtil.differentDay(newYearsEve.getTime(), newYear.getTime()));
        assertEquals(-1, DateUtil.differentDay(newYear.getTime(), newYearsEve.getTime()));
        assertEquals(0, DateUtil.differentDay(newYear.getTime(), newYear.getTime()));
    }
}
