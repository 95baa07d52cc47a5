package com.telbefen.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current time in the app's text forms, period bounds (day, week from Monday, month, quarter,
 * year) and conversion of the server's yyyyMMddHHmmss times for display.
 * Period bounds for the search screens are "yyyy-MM-dd"; week bounds for requests are "yyyyMMdd".
 */
public class TimeUtils {

    private static final String SERVER = "yyyyMMddHHmmss";
    private static final String DAY = "yyyy-MM-dd";

    private TimeUtils() {
    }

    /**
     * A new formatter on every call, so no SimpleDateFormat instance is shared between threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowString() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * Now in the caller's format.
     */
    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * Now as yyyyMMddHHmmss, the form of OccurTime sent to the server.
     */
    public static String getNowString2() {
        return format(SERVER, new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowString3() {
        return format(DAY, new Date());
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String getNowString4() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /**
     * For example, "20240229153000" becomes "2024-02-29 15:30:00" when read with SERVER and
     * written with "yyyy-MM-dd HH:mm:ss".
     */
    private static String convert(String time, String fromPattern, String toPattern) {
        try {
            return format(toPattern, new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(time));
        } catch (ParseException e) {
            // Text that is not in the expected form is shown as it came.
            return time;
        }
    }

    /**
     * Server time yyyyMMddHHmmss to "yyyy-MM-dd HH:mm:ss".
     */
    public static String onStringToDate(String time) {
        return convert(time, SERVER, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Server time yyyyMMddHHmmss to its date "yyyy-MM-dd".
     */
    public static String onStringToDate2(String time) {
        return convert(time, SERVER, DAY);
    }

    /**
     * A shown date "yyyy-MM-dd" to the request form yyyyMMdd.
     */
    public static String onStringToDate3(String time) {
        return convert(time, DAY, "yyyyMMdd");
    }

    /**
     * The last day of the date's month as yyyyMMdd, e.g. 20240229 for any day of February 2024.
     */
    public static String getMonthLegLast(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format("yyyyMMdd", cal.getTime());
    }

    /**
     * The Monday of the week holding cal (cal itself is not changed). Type 0 gives the label form
     * "yyyy年MM月dd日", type 1 the request form yyyyMMdd.
     */
    public static String getWeekStartTime(Calendar cal, int type) {
        return format(weekPattern(type), mondayOf((Calendar) cal.clone()).getTime());
    }

    /**
     * The Sunday of the week holding cal, in the same forms as getWeekStartTime.
     */
    public static String getWeekEndTime(Calendar cal, int type) {
        Calendar sunday = mondayOf((Calendar) cal.clone());
        // Adding six days to Monday gives Sunday; add carries across month and year ends.
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        return format(weekPattern(type), sunday.getTime());
    }

    private static String weekPattern(int type) {
        // Any type other than 0 gives the yyyyMMdd form.
        return type == 0 ? "yyyy年MM月dd日" : "yyyyMMdd";
    }

    /**
     * Changes and returns the calendar it is given, so callers pass a clone or a fresh instance.
     * It counts from DAY_OF_WEEK and ignores the calendar's first-day setting. Wednesday (4) minus
     * Monday (2) goes back two days.
     */
    private static Calendar mondayOf(Calendar cal) {
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Sunday ends the week, so it goes back six days.
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        cal.add(Calendar.DAY_OF_MONTH, -back);
        return cal;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStartDay() {
        return format(DAY, new Date());
    }

    public static String getYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return format(DAY, cal.getTime());
    }

    public static String getWeekMonday() {
        return format(DAY, mondayOf(Calendar.getInstance()).getTime());
    }

    public static String getWeekSunday() {
        Calendar cal = mondayOf(Calendar.getInstance());
        cal.add(Calendar.DAY_OF_MONTH, 6);
        return format(DAY, cal.getTime());
    }

    public static String getMonthStart() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return format(DAY, cal.getTime());
    }

    public static String getMonthEnd() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(DAY, cal.getTime());
    }

    public static String getLastMonthStart() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The day is set to 1 before stepping back, so the result is always a 1st. In January it
        // gives December 1st of the previous year.
        cal.add(Calendar.MONTH, -1);
        return format(DAY, cal.getTime());
    }

    public static String getLastMonthEnd() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The 1st of this month minus one day is the last day of the previous month. Any day in
        // March 2024 gives 2024-02-29.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return format(DAY, cal.getTime());
    }

    /**
     * First day of the current quarter (January, April, July or October 1st).
     */
    public static String getCurrentQuarterStartTime() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar months start at 0, so August (7) gives 7 / 3 * 3 = 6, which is July.
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3);
        return format(DAY, cal.getTime());
    }

    /**
     * Last day of the current quarter (March 31st, June 30th, September 30th or December 31st).
     */
    public static String getCurrentQuarterEndTime() {
        Calendar cal = Calendar.getInstance();
        // The day goes to 1 before the month moves. From May 31st, setting June would otherwise
        // overflow into July 1st.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // August (7) gives 7 / 3 * 3 + 2 = 8, which is September.
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3 + 2);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(DAY, cal.getTime());
    }

    public static String getCurrentYearStartTime() {
        // Year bounds are fixed dates with only the year taken from now.
        return format("yyyy", new Date()) + "-01-01";
    }

    public static String getCurrentYearEndTime() {
        return format("yyyy", new Date()) + "-12-31";
    }
}
