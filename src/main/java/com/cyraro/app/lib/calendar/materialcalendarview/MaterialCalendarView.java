/*
 * Builds a month view in code and redraws it entirely in refresh, which runs after every state
 * change. mMonth always holds the first day of the shown month. refresh maps the 42 grid cells to
 * days from that day's weekday and stores the mapping in mCellDays, which taps use to find their
 * day. For each day it gathers the decorators' spans and background in a fresh DayViewFacade, then
 * marks the cell checked if it is the selected day.
 */
package com.cyraro.app.lib.calendar.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar: a title with arrows to the previous and next month, a row of weekday names
 * (Sunday first) and a grid of the month's days. Tapping a day selects it (one day at a time) and
 * tells the OnDateSelectedListener. Decorators restyle the days they accept; they are applied
 * again whenever the month or the selection changes, or on invalidateDecorators().
 */
public class MaterialCalendarView extends LinearLayout {

    /**
     * Six rows of seven cells always fit a month: the first day is at most 6 cells in and a month
     * has at most 31 days, so 37 of the 42 cells at most are used.
     */
    private static final int ROWS = 6;
    private static final int DAYS_IN_WEEK = 7;

    private final ImageView mLeftArrow;
    private final ImageView mRightArrow;
    private final TextView mTitle;
    private final CheckedTextView[] mCells = new CheckedTextView[ROWS * DAYS_IN_WEEK];
    /**
     * The day shown in each cell, or null for blank cells before or after the month.
     */
    private final CalendarDay[] mCellDays = new CalendarDay[ROWS * DAYS_IN_WEEK];

    /**
     * Set to day 1 below and kept there, so adding months never clamps a day and DAY_OF_WEEK gives
     * the first day's weekday.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private CalendarDay mSelected;
    private int mSelectionColor = Color.GRAY;
    private final List<DayViewDecorator> mDecorators = new ArrayList<>();
    private OnDateSelectedListener mDateListener;
    private OnMonthChangedListener mMonthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int rowHeight = dp(40);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mLeftArrow = new ImageView(context);
        mLeftArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mLeftArrow.setContentDescription("previous month");
        mLeftArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        mRightArrow = new ImageView(context);
        mRightArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightArrow.setContentDescription("next month");
        mRightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(mLeftArrow, new LayoutParams(rowHeight, rowHeight));
        header.addView(mTitle, new LayoutParams(0, rowHeight, 1));
        header.addView(mRightArrow, new LayoutParams(rowHeight, rowHeight));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

        LinearLayout weekRow = new LinearLayout(context);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // getShortWeekdays is indexed by the Calendar constants, which start at SUNDAY = 1
            // with index 0 empty, so SUNDAY + i yields Sunday to Saturday.
            name.setText(weekdays[Calendar.SUNDAY + i]);
            weekRow.addView(name, new LayoutParams(0, rowHeight, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < DAYS_IN_WEEK; c++) {
                final int index = r * DAYS_IN_WEEK + c;
                CheckedTextView cell = new CheckedTextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(index);
                    }
                });
                mCells[index] = cell;
                row.addView(cell, new LayoutParams(0, rowHeight, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }

        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mDateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mMonthListener = listener;
    }

    public void setLeftArrowMask(Drawable icon) {
        mLeftArrow.setImageDrawable(icon);
    }

    public void setRightArrowMask(Drawable icon) {
        mRightArrow.setImageDrawable(icon);
    }

    /**
     * Colour of the disc behind the selected day (when no decorator sets a background).
     */
    public void setSelectionColor(int color) {
        mSelectionColor = color;
        refresh();
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            mDecorators.add(decorator);
            refresh();
        }
    }

    public void addDecorators(DayViewDecorator... decorators) {
        mDecorators.addAll(Arrays.asList(decorators));
        refresh();
    }

    public void invalidateDecorators() {
        refresh();
    }

    public CalendarDay getSelectedDate() {
        return mSelected;
    }

    /**
     * Selects the day and shows its month; the listener is not called.
     */
    public void setSelectedDate(CalendarDay day) {
        mSelected = day;
        // The shown month is moved to the selected day's month, on its first day; a null day only
        // clears the selection.
        if (day != null) {
            mMonth.clear();
            mMonth.set(day.getYear(), day.getMonth(), 1);
        }
        refresh();
    }

    /**
     * Unselects the selected day; the listener is not called.
     */
    public void clearSelection() {
        mSelected = null;
        refresh();
    }

    private void onDayClicked(int index) {
        CalendarDay day = mCellDays[index];
        // Blank cells hold no day, so a tap on them does nothing.
        if (day == null) {
            return;
        }
        mSelected = day;
        refresh();
        if (mDateListener != null) {
            mDateListener.onDateSelected(this, day, true);
        }
    }

    private void changeMonth(int delta) {
        // Adding months to the first day always lands on another first day, such as from the 1st
        // of month 11 to the 1st of month 0 of the next year.
        mMonth.add(Calendar.MONTH, delta);
        refresh();
        if (mMonthListener != null) {
            mMonthListener.onMonthChanged(this, CalendarDay.from(mMonth));
        }
    }

    private void refresh() {
        mTitle.setText(new SimpleDateFormat("MMMM yyyy").format(mMonth.getTime()));
        int year = mMonth.get(Calendar.YEAR);
        int month = mMonth.get(Calendar.MONTH);
        // The number of blank cells before the 1st. If the 1st is a Wednesday, DAY_OF_WEEK is 4,
        // giving an offset of 3, so cell 3 shows day 1 and cells 0 to 2 are blank.
        int offset = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            CheckedTextView cell = mCells[i];
            int dayOfMonth = i - offset + 1;
            // Cells outside the month are hidden but keep their space, so the grid does not shift.
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                mCellDays[i] = null;
                cell.setText("");
                cell.setChecked(false);
                cell.setBackgroundDrawable(null);
                cell.setVisibility(INVISIBLE);
                continue;
            }
            CalendarDay day = CalendarDay.from(year, month, dayOfMonth);
            mCellDays[i] = day;
            cell.setVisibility(VISIBLE);
            // A fresh facade per day keeps one day's decorations from leaking into another;
            // decorators run in the order they were added.
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : mDecorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
            for (Object span : facade.getSpans()) {
                // Every span covers the whole day number.
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            Drawable background = facade.getBackgroundDrawable();
            if (background != null && background.getConstantState() != null) {
                // Each cell needs its own copy to hold its own state and bounds.
                background = background.getConstantState().newDrawable(getResources()).mutate();
            }
            // Without a decorator background, a disc that shows only in the checked state marks
            // the selected day.
            cell.setBackgroundDrawable(background != null ? background : selectionBackground());
            // Setting checked after the background lets the new drawable take up the checked
            // state.
            cell.setChecked(day.equals(mSelected));
        }
    }

    private Drawable selectionBackground() {
        ShapeDrawable disc = new ShapeDrawable(new OvalShape());
        disc.getPaint().setColor(mSelectionColor);
        StateListDrawable states = new StateListDrawable();
        // The only state given is checked, so unchecked cells draw no background.
        states.addState(new int[]{android.R.attr.state_checked}, disc);
        return states;
    }
}
