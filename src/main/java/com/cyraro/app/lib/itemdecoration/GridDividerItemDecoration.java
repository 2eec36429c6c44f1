/*
 * RecyclerView decoration for grids that adds a gap above every item outside the first row and
 * draws a divider line at the right edge of the cells that have a cell to their right. Offsets are
 * computed per item from its adapter position and the span count. Drawing happens after the
 * children are drawn, for the children now attached.
 */
package com.cyraro.app.lib.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid dividers: the horizontal divider is drawn between cells that sit side by side in a row
 * (a vertical line at each cell's right edge, except after the last column), inset from the
 * cell's top and bottom by the horizontal paddings. The constructor's space is left between rows.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fixed at construction; zero or less adds no gap.
     */
    private final int mRowSpace;
    /**
     * Stays null until set, and while null onDrawOver draws nothing.
     */
    private Drawable mHorizontalDivider;
    /**
     * Pixel insets taken from dimension resources; they shorten the line at the top and the bottom
     * of each cell.
     */
    private int mHorizontalPaddingTop;
    private int mHorizontalPaddingBottom;

    /**
     * @param rowSpace pixels left empty between two rows (0 for none)
     */
    public GridDividerItemDecoration(Context context, int rowSpace) {
        mRowSpace = rowSpace;
    }

    public void setHorizontalDivider(Drawable divider) {
        mHorizontalDivider = divider;
    }

    public void setHorizontalPaddingTop(Context context, int dimenRes) {
        mHorizontalPaddingTop = context.getResources().getDimensionPixelSize(dimenRes);
    }

    public void setHorizontalPaddingBottom(Context context, int dimenRes) {
        mHorizontalPaddingBottom = context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Any layout manager that is not a grid counts as one column; then position % 1 is always 0,
     * so every item is treated as a last column and no line is drawn.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Clears the rect so that only the top offset can be set below.
        outRect.set(0, 0, 0, 0);
        // With 3 spans, positions 0 to 2 get no gap and positions 3 and up get mRowSpace on top;
        // this assumes each item takes one span.
        if (position >= spanCount(parent) && mRowSpace > 0) {
            outRect.top = mRowSpace;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mHorizontalDivider == null) {
            return;
        }
        int spanCount = spanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A drawable with no intrinsic width, such as a ColorDrawable, reports -1, so the line is
        // made at least 1 pixel wide.
        int width = Math.max(1, mHorizontalDivider.getIntrinsicWidth());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips items with no adapter position, such as ones being removed, cells in the last
            // column and the last item; with 3 spans and 7 items, lines are drawn only for
            // positions 0, 1, 3 and 4.
            if (position == RecyclerView.NO_POSITION || position % spanCount == spanCount - 1
                    || position == itemCount - 1) {
                continue;
            }
            // Adding the translation makes the line follow a cell while it is being animated.
            int right = child.getRight() + (int) child.getTranslationX();
            int top = child.getTop() + (int) child.getTranslationY() + mHorizontalPaddingTop;
            int bottom = child.getBottom() + (int) child.getTranslationY() - mHorizontalPaddingBottom;
            // Skips the cell when the paddings use up its whole height; the line is centred on the
            // right edge, so width 3 at right 100 spans 99 to 102.
            if (bottom > top) {
                mHorizontalDivider.setBounds(right - width / 2, top, right - width / 2 + width, bottom);
                mHorizontalDivider.draw(c);
            }
        }
    }
}
