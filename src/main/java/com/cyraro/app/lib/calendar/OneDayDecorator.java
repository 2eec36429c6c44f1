/*
 * Makes one day's number bold and 1.4 times larger; that day is today as of when the decorator was
 * built.
 */
package com.cyraro.app.lib.calendar;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.cyraro.app.lib.calendar.materialcalendarview.CalendarDay;
import com.cyraro.app.lib.calendar.materialcalendarview.DayViewDecorator;
import com.cyraro.app.lib.calendar.materialcalendarview.DayViewFacade;

/**
 * Shows today's day number bold and larger.
 */
public class OneDayDecorator implements DayViewDecorator {

    private final CalendarDay date;

    public OneDayDecorator() {
        // The date is read once, so the decorator keeps marking the same day after midnight until
        // it is made again.
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.4f));
    }
}
