/*
 * An immutable day value compared by year, month and day only, and so usable as a set or map key;
 * getDate turns it into a Date at the start of that day.
 */
package com.cyraro.app.lib.calendar.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar (year, month 0-11, day of month), without a time.
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay from(Calendar calendar) {
        if (calendar == null) {
            // A null calendar gives a null day rather than an exception.
            return null;
        }
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    private Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the hour, minutes and seconds that Calendar.getInstance fills from the
        // current time, so only the day remains.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Midnight at the start of this day, in the default time zone.
     */
    public Date getDate() {
        return getCalendar().getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Month is below 100 and day below 100, so distinct days get distinct codes: year Y, month
        // 11, day 31 gives Y*10000 + 1131.
        return (year * 10000) + (month * 100) + day;
    }
}
