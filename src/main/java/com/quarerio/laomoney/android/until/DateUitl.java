/*
 * Date helpers that compare a yyyy-MM-dd string with the current local date and check the current
 * hour. Parsing goes through one SimpleDateFormat per thread, since that class keeps mutable state
 * and is not thread-safe.
 */
package com.quarerio.laomoney.android.until;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUitl {
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * Creates the formatter on the first call in each thread and reuses it after that.
     */
    public static SimpleDateFormat getDateFormat() {
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }


    /**
     * True only when the parsed date has the same year and day of year as now. An unparseable
     * string is logged and gives false. Text after a valid date prefix is ignored by the parse,
     * and out-of-range fields roll over because the format is lenient by default.
     */
    public static boolean isToday(String time) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        try {
            Date newDate = getDateFormat().parse(time);
            cal.setTime(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
        return year == pre.get(Calendar.YEAR) && 0 == day;
    }

    public static boolean isYesterday(String time) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        try {
            Date newDate = getDateFormat().parse(time);
            cal.setTime(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        int year = cal.get(Calendar.YEAR);
        // The reference calendar is moved back one day before comparing, so both the year and the
        // day of year are taken from yesterday.
        pre.add(Calendar.DAY_OF_YEAR, -1);
        int day = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
        // Compares against the day before today, so the last day of the previous year counts as yesterday.
        return year == pre.get(Calendar.YEAR) && day==0;
    }
    /**
     * True for hours 7 through 17, that is from 07:00 up to 17:59 in the device's default time
     * zone.
     */
    public static boolean checkIsDay(){
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if(hour>6&&hour<18){
            return true;
        }else {
            return false;
        }
    }
}
