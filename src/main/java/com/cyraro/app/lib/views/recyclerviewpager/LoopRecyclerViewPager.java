package com.cyraro.app.lib.views.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that pages one item at a time (the item nearest the centre snaps to it) and,
 * with a LoopRecyclerViewPagerAdapter, loops round its items in both directions.
 */
public class LoopRecyclerViewPager extends RecyclerView {

    public LoopRecyclerViewPager(Context context) {
        this(context, null);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopRecyclerViewPagerAdapter) {
            final LoopRecyclerViewPagerAdapter loopAdapter = (LoopRecyclerViewPagerAdapter) adapter;
            int count = loopAdapter.getActualItemCount();
            if (count > 0) {
                // Starts on item 0 far from both ends of the endless range.
                int middle = Integer.MAX_VALUE / 2;
                scrollToPosition(middle - middle % count);
            } else {
                // Still empty: the pager takes the same start when the first items arrive.
                loopAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        int count = loopAdapter.getActualItemCount();
                        if (count > 0 && getAdapter() == loopAdapter) {
                            loopAdapter.unregisterAdapterDataObserver(this);
                            int middle = Integer.MAX_VALUE / 2;
                            scrollToPosition(middle - middle % count);
                        }
                    }
                });
            }
        }
    }

    /**
     * Pager position of the item at the centre.
     */
    public int getCurrentPosition() {
        return ViewUtils.getCenterXChildPosition(this);
    }

    /**
     * The index in the wrapped adapter shown at a pager position.
     */
    public int transformToActualPosition(int position) {
        Adapter adapter = getAdapter();
        if (adapter instanceof LoopRecyclerViewPagerAdapter) {
            return ((LoopRecyclerViewPagerAdapter) adapter).getActualPosition(position);
        }
        return position;
    }
}
