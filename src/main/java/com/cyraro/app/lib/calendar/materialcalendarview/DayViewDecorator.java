package com.cyraro.app.lib.calendar.materialcalendarview;

/**
 * Restyles the day cells it accepts. MaterialCalendarView asks shouldDecorate for every shown
 * day and calls decorate with that day's facade when it returns true.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
