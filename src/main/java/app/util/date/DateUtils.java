/*
 * Formats timestamps as Chinese relative-time labels or fixed date patterns, maps a year to a
 * decade label, and parses Chinese-style dates into a Calendar. The format objects are static and
 * shared by all callers. formatRelativeTime walks a Calendar back one month per comparison, using
 * getMillisSinceMonthsAgo.
 */
package app.util.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    public static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private static final SimpleDateFormat monthDotDayFormat = new SimpleDateFormat("MM.dd");
    private static final SimpleDateFormat monthDotDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static final SimpleDateFormat dayDotFormat = new SimpleDateFormat("yyyy.MM.dd");
    private static final SimpleDateFormat fileNameSafeDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String formatRelativeTime(long timestamp) {
        Calendar currentCalendar = Calendar.getInstance();
        long now = currentCalendar.getTimeInMillis();
        long delta = now - timestamp;

        // 每次调用 getMillisSinceMonthsAgo 都会把日历再往前推一个月
        if (delta < 60 * 1000L) {
            return "刚刚";
        } else if (delta < 60 * 60 * 1000L) {
            return (delta / (60 * 1000L)) + "分钟前";
        } else if (delta < 24 * 60 * 60 * 1000L) {
            return (delta / (60 * 60 * 1000L)) + "小时前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return (delta / (24 * 60 * 60 * 1000L)) + "天前";
        }

        else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "1个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "2个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "3个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "4个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "5个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "6个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "7个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "8个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "9个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "10个月前";
        } else if (delta < getMillisSinceMonthsAgo(currentCalendar, now)) {
            return "11个月前";
        }

        // Reached when the delta is at least the span back eleven calendar months; the result is
        // then the full Chinese date.
        SimpleDateFormat sdf = chineseDateFormat;

        return formatDate(timestamp, sdf);
    }

    /**
     * Mutates the passed calendar by one month back and returns refTime minus that new time, so
     * repeated calls return growing spans.
     */
    public static long getMillisSinceMonthsAgo(Calendar currentTime, long refTime) {
        currentTime.add(Calendar.MONTH, -1);
        return refTime - currentTime.getTimeInMillis();
    }

    public static String formatDate(long timestamp, SimpleDateFormat sdf) {
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static String getDecadeLabel(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // The ranges are inclusive and cover 1940 to 2029; for example, 1995 gives "90后", and 1939
        // or 2030 gives "其他年代".
        if (year >= 2020 && year <= 2029) {
            return "20后";
        } else if (year >= 2010 && year <= 2019) {
            return "10后";
        } else if (year >= 2000 && year <= 2009) {
            return "00后";
        } else if (year >= 1990 && year <= 1999) {
            return "90后";
        } else if (year >= 1980 && year <= 1989) {
            return "80后";
        } else if (year >= 1970 && year <= 1979) {
            return "70后";
        } else if (year >= 1960 && year <= 1969) {
            return "60后";
        } else if (year >= 1950 && year <= 1959) {
            return "50后";
        } else if (year >= 1940 && year <= 1949) {
            return "40后";
        } else {
            return "其他年代";
        }
    }

    // 解析中文日期类型为Calendar类型
    public static Calendar parseChineseDate(String dateStr) {
        // A new format is created on each call instead of reusing chineseDateFormat.
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");


        Calendar calendar = Calendar.getInstance();


        try {
            Date date = dateFormat.parse(dateStr);
            calendar.setTime(date);
        } catch (ParseException e) {
            // On a parse failure the calendar keeps the current time, so callers get today with no
            // failure signal.
            e.printStackTrace();
        }


        return calendar;
    }
}
