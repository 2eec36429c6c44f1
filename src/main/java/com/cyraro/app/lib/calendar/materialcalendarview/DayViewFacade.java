package com.cyraro.app.lib.calendar.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators may change on a day cell: its background and spans over its day number.
 */
public class DayViewFacade {

    private Drawable backgroundDrawable;
    private final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    /**
     * Background of the cell; it is drawn with the cell's states (checked when selected).
     */
    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    /**
     * A text span (e.g. StyleSpan, LineBackgroundSpan) put over the whole day number.
     */
    public void addSpan(Object span) {
        spans.add(span);
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    List<Object> getSpans() {
        return spans;
    }
}
