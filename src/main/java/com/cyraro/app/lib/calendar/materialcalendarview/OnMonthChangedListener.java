package com.cyraro.app.lib.calendar.materialcalendarview;

/**
 * Told when the calendar shows another month.
 */
public interface OnMonthChangedListener {
    /**
     * @param date the first day of the month now shown
     */
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
