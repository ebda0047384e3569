package com.quarerio.laomoney.android.until;

import com.quarerio.laomoney.android.view.CalendarDate;

import java.util.Calendar;

/**
 * Calendar helpers for the month grid. Months count from 1 (January) to 12.
 */
public class DateUtil {

    /**
     * Today's day of the month.
     */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of days of the month. Month 0 is December of the year before and month 13 January
     * of the year after, so callers may step one month past either end.
     */
    public static int getMonthDays(int year, int month) {
        if (month > 12) {
            month -= 12;
            year += 1;
        } else if (month < 1) {
            month += 12;
            year -= 1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the first day of the month: 0 for Sunday to 6 for Saturday, which is the number
     * of cells before day 1 in a grid whose weeks start on Sunday.
     */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * True when date lies in the current month of the current year.
     */
    public static boolean isCurrentMonth(CalendarDate date) {
        Calendar now = Calendar.getInstance();
        return date.year == now.get(Calendar.YEAR) && date.month == now.get(Calendar.MONTH) + 1;
    }
}
