/*
 * Wraps an inner RecyclerView adapter so that its items repeat along a very long list of
 * positions. Every outer position is folded onto an inner one by modulo. That folded position is
 * used for both the view type and the binding, while view holders are created directly by the
 * inner adapter. Any change reported by the inner adapter causes a full refresh of this wrapper.
 */
package com.cyraro.app.lib.views.recyclerviewpager;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps an adapter so its items repeat without end: pager position p shows item
 * p % (item count). LoopRecyclerViewPager starts in the middle so both directions loop.
 */
public class LoopRecyclerViewPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final LoopRecyclerViewPager mViewPager;
    private final RecyclerView.Adapter<VH> mAdapter;

    public LoopRecyclerViewPagerAdapter(LoopRecyclerViewPager viewPager, RecyclerView.Adapter<VH> adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        // Every kind of change becomes a full refresh, because one inner item sits at many outer
        // positions and a changed range cannot be mapped onto a single outer range.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public int getActualItemCount() {
        return mAdapter.getItemCount();
    }

    /**
     * Folds an outer position onto the inner list, e.g. count 3 and position 7 give 1; an empty
     * inner adapter gives 0 instead of dividing by zero.
     */
    public int getActualPosition(int position) {
        int count = getActualItemCount();
        if (count == 0) {
            return 0;
        }
        int actual = position % count;
        // Java's % keeps the sign of the dividend, so -4 % 3 is -1, which is lifted to 2 here.
        return actual < 0 ? actual + count : actual;
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE outer positions stand in for endless looping; with no inner items it
        // reports 0, so nothing is bound or folded.
        return getActualItemCount() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // View types follow the folded position, so holders for the repeated copies of an item
        // share the same recycling pool.
        return mAdapter.getItemViewType(getActualPosition(position));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        mAdapter.onBindViewHolder(holder, getActualPosition(position));
    }
}
