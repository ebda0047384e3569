package com.quarerio.laomoney.android.view;

import java.util.Calendar;
import java.util.Locale;

/**
 * A calendar day with a 1-based month (1 = January). index is the grid column (0-6) of the cell
 * last tapped for this date. toString gives "yyyy-MM-dd".
 */
public class CalendarDate {

    public int year;
    public int month;
    public int day;
    public int index;

    /**
     * Today.
     */
    public CalendarDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A month of 0 or 13 (the months around a displayed month) rolls into the year before or
     * after, e.g. (2018, 0, 31) is 2017-12-31.
     */
    public CalendarDate(int year, int month, int day) {
        if (month < 1) {
            year -= 1;
            month += 12;
        } else if (month > 12) {
            year += 1;
            month -= 12;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The same year and month as date, on the given day.
     */
    public static CalendarDate withDay(CalendarDate date, int day) {
        return new CalendarDate(date.year, date.month, day);
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }
}
