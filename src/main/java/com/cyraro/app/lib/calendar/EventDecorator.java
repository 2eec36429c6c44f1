/*
 * Decorates a fixed set of calendar days with a coloured dot drawn just below each day number,
 * through a line-background span added by decorate.
 */
package com.cyraro.app.lib.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.cyraro.app.lib.calendar.materialcalendarview.CalendarDay;
import com.cyraro.app.lib.calendar.materialcalendarview.DayViewDecorator;
import com.cyraro.app.lib.calendar.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks the given days with a small dot of the given colour under the day number.
 */
public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // The days are copied into a set, so later changes to the caller's collection have no
        // effect and each lookup is quick.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(color));
    }

    private static class DotSpan implements LineBackgroundSpan {
        private final int color;

        DotSpan(int color) {
            this.color = color;
        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                                   int bottom, CharSequence text, int start, int end, int lineNumber) {
            int oldColor = paint.getColor();
            // The radius scales with the text: at a 40 px text size it is 5 px, and the circle's
            // centre sits one radius under the line bottom, so the dot hangs just below the
            // number.
            float radius = paint.getTextSize() / 8;
            paint.setColor(color);
            canvas.drawCircle((left + right) / 2f, bottom + radius, radius, paint);
            // The paint is shared with the text drawing, so its colour is restored.
            paint.setColor(oldColor);
        }
    }
}
