/*
 * onMeasure does all the placement: it walks the children in order, wraps rows, and stores each
 * child's position and whether it is shown in its FlowLayout.LayoutParams. onLayout then only
 * applies those stored positions, so it relies on a measure pass having run first. The layout
 * params overrides make every child carry these params, converting others when a child is added.
 * Changing the row limit requests a new layout so the placement is redone.
 */
package com.cyraro.app.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the next child does not fit.
 * At most getMaxLine() rows are shown (-1 = all rows); children of later rows are not shown.
 * A row is as tall as its tallest child.
 */
public class FlowLayout extends ViewGroup {

    private int mMaxLine = -1;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        if (mMaxLine != maxLine) {
            mMaxLine = maxLine;
            requestLayout();
        }
    }

    public int getMaxLine() {
        return mMaxLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit a row never wraps.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int row = 1;
        int widest = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child is measured against the full width with none used, so it may be as wide
            // as the layout less its padding and margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps when the child would pass the right edge: with a limit of 300 and x at 250, a
            // child 80 wide wraps. The x test keeps a child wider than a row on its own row
            // instead of leaving an empty row before it.
            if (x + w > maxRight && x > getPaddingLeft()) {
                // Wrap to the next row.
                row++;
                y += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            lp.thickness = child.getMeasuredHeight();
            // Rows count from 1, so maxLine 2 shows rows 1 and 2. Hidden children still advance x
            // and wrap, so row counting stays right, but they add no height or width.
            lp.shown = mMaxLine < 0 || row <= mMaxLine;
            if (lp.shown) {
                lp.x = x + lp.leftMargin;
                lp.y = y + lp.topMargin;
                rowHeight = Math.max(rowHeight, h);
                widest = Math.max(widest, x + w);
            }
            x += w;
        }
        // Once rows are hidden, y stops at the top of the first hidden row and rowHeight is 0, so
        // the height ends at the last shown row.
        int height = y + rowHeight + getPaddingBottom();
        int width = widest + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.shown) {
                // Uses the positions stored by the last onMeasure.
                child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
            } else {
                // Rows past the maximum get no room.
                child.layout(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other params are converted through generateLayoutParams, so the casts in onMeasure and
        // onLayout hold.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            // Keeps the margins when the given params carry them.
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Top-left of the child inside this layout, margins included; written only for shown
         * children.
         */
        private int x;
        private int y;
        private int thickness;
        /**
         * Stays true until a measure puts the child past the row limit.
         */
        private boolean shown = true;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Height of the child at the last measure (its size across the row).
         */
        public int getThickness() {
            return thickness;
        }
    }
}
