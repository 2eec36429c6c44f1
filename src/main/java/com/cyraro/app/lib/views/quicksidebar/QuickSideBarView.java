/*
 * Draws the letter list down the view, one equal band of the padded height each, and turns touches
 * into listener calls. The letter list and the chosen index are shared by drawing and touch
 * handling. onTouchEvent maps the finger's y to a band index, stores it and calls invalidate();
 * onDraw then paints that band red and the rest gray. setLetters swaps the list and clears the
 * choice.
 */
package com.cyraro.app.lib.views.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cyraro.app.lib.views.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical index bar of letters, each given an equal share of the height. Touching or dragging
 * over it reports the letter under the finger (once per change of letter).
 */
public class QuickSideBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mLetters = new ArrayList<>();
    /**
     * -1 means no letter is chosen, so the first band touched always differs from it and is
     * reported.
     */
    private int mChoose = -1;
    private OnQuickSideBarTouchListener mListener;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'A'; c <= 'Z'; c++) {
            mLetters.add(String.valueOf(c));
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setLetters(List<String> letters) {
        // A null list becomes empty: onDraw then draws nothing and onTouchEvent returns false.
        mLetters = letters == null ? new ArrayList<String>() : letters;
        mChoose = -1;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Example: height 520, top and bottom padding 10 each, 26 letters gives 500 / 26, about
        // 19.2 px per band.
        return mLetters.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mLetters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.rgb(0xE5, 0x39, 0x35) : Color.GRAY);
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // Moving the baseline by half of ascent plus descent centres the glyph vertically on
            // centerY.
            canvas.drawText(mLetters.get(i), x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        // Example: y 100, top padding 10, band 19.2 gives index 4, the letter "E".
        int index = itemHeight <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / itemHeight);
        // A finger above or below the bar is clamped to the first or last letter.
        index = Math.max(0, Math.min(mLetters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onLetterTouching(true);
                }
                // fall through: the touched letter is reported at once
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        // The y passed is the band's centre, computed as in onDraw.
                        mListener.onLetterChanged(mLetters.get(index), index,
                                getPaddingTop() + itemHeight * index + itemHeight / 2);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice lets the next touch report its letter even if it is the same
                // one.
                mChoose = -1;
                if (mListener != null) {
                    mListener.onLetterTouching(false);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
