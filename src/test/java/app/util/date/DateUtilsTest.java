/*
 * Checks formatRelativeTime for each bucket, from seconds up to over a year, against one clock
 * reading.
 */
package app.util.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The relative times shown beside posts, comments and messages. */
public class DateUtilsTest {

    @Test
    public void relativeTimeBuckets() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.formatRelativeTime(now - 5_000L));
        // Each offset goes one second past a whole number of units, so a count of whole units
        // gives the stated number.
        assertEquals("5分钟前", DateUtils.formatRelativeTime(now - 5 * 60_000L - 1_000L));
        assertEquals("3小时前", DateUtils.formatRelativeTime(now - 3 * 3_600_000L - 1_000L));
        assertEquals("2天前", DateUtils.formatRelativeTime(now - 2 * 86_400_000L - 1_000L));
        // This is 400 days, beyond the relative buckets. The expected text comes from formatDate
        // itself, so it holds on any day.
        long old = now - 400 * 86_400_000L;
        assertEquals(DateUtils.formatDate(old, DateUtils.chineseDateFormat), DateUtils.formatRelativeTime(old));
    }
}
