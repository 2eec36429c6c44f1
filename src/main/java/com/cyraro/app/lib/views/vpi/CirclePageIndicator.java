/*
 * Draws one translucent dot per page of the bound ViewPager, plus a solid dot at the current page.
 * It registers itself as the pager's page-change listener. It takes the page and scroll offset
 * from each callback and redraws, then forwards the callback to its own listener. The page count
 * is read from the pager's adapter on each measure and draw. When pages are added or removed, call
 * notifyDataSetChanged so the size and current page are refreshed.
 */
package com.cyraro.app.lib.views.vpi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the bound ViewPager, with the current page's dot filled. It
 * follows the pager's page changes and passes them on to the listener set with
 * setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius of 3 dp and a gap of 6 dp between dots, both converted to pixels through the
     * screen density in the constructor.
     */
    private final float mRadius;
    private final float mGap;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    /**
     * Fraction from 0 to 1 of the way from mCurrentPage to the next page while dragging; 0 when a
     * page is settled.
     */
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
        mPagePaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        mFillPaint.setColor(Color.WHITE);
    }

    /**
     * No pager or no adapter counts as zero pages, which measures as an empty row and draws
     * nothing.
     */
    private int getCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager only redraws, so the listener is not added twice.
        if (mViewPager == view) {
            invalidate();
            return;
        }
        // The old pager is unhooked so that it stops moving this indicator's dot; the new pager
        // must not be null.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        mPageOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Calling this before setViewPager throws, because there is no pager to move.
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // The current page is recorded so that the next draw fills the new page's dot.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            mCurrentPage = mViewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page to the left of the scroll, and positionOffset how far it has moved
        // towards the next page.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        mPageOffset = 0;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 5 pages at density 2 give radius 6 and gap 12, so the width is padding + 5 * 12
        // + 4 * 12 + 1 = padding + 109. The + 1 makes up for the cast dropping the fraction.
        // resolveSize then fits the result to the parent's spec.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 2 * mRadius + mGap;
        float rowWidth = count * 2 * mRadius + (count - 1) * mGap;
        // left is the centre of the first dot, with the row centred in the space inside the
        // padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, mPagePaint);
        }
        // The filled dot slides between pages while the pager is dragged.
        float current = Math.min(mCurrentPage + mPageOffset, count - 1);
        // Example: page 2 with offset 0.5 draws the solid dot halfway between the third and fourth
        // dots.
        canvas.drawCircle(left + current * step, cy, mRadius, mFillPaint);
    }
}
