package com.cyraro.app.lib.calendar.materialcalendarview;

/**
 * Told when the user taps a day of the calendar.
 */
public interface OnDateSelectedListener {
    /**
     * @param widget   the calendar
     * @param date     the tapped day
     * @param selected whether the day is now selected
     */
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
