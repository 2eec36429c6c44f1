package com.cyraro.app.lib.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Endless-list scroll listener. When the user scrolls and the last visible item is within
 * visibleThreshold items of the end, and no page is loading, it marks itself loading and calls
 * onLoadMore with the next page number (the first page is 1, so the first call gets 2). Loading
 * ends with setLoading(false) or when the list grows; resetState() starts again at page 1.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLayoutManager;
    private final int mVisibleThreshold;
    private int mCurrentPage = 1;
    private int mPreviousTotal = 0;
    private int mLastVisiblePosition = RecyclerView.NO_POSITION;
    private boolean mLoading = false;

    public OnLoadMoreListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        mLayoutManager = layoutManager;
        mVisibleThreshold = visibleThreshold;
    }

    /**
     * Called with the number of the page to load next.
     */
    public abstract void onLoadMore(int currentPage);

    /**
     * Called when the last visible item changes while scrolling; direction is 1 towards the end,
     * -1 towards the start.
     */
    public abstract void onItemSwitch(int lastPosition, int direction);

    /**
     * Called on each scroll state change with the last visible item position.
     */
    public abstract void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int total = mLayoutManager.getItemCount();
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        if (total < mPreviousTotal) {
            mPreviousTotal = total;
        } else if (total > mPreviousTotal) {
            mPreviousTotal = total;
            mLoading = false;
        }
        if (lastVisible != mLastVisiblePosition) {
            mLastVisiblePosition = lastVisible;
            onItemSwitch(lastVisible, dy > 0 || dx > 0 ? 1 : -1);
        }
        if ((dy > 0 || dx > 0) && !mLoading && total > 0 && lastVisible + mVisibleThreshold >= total - 1) {
            mLoading = true;
            mCurrentPage++;
            onLoadMore(mCurrentPage);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onScrollStateChanged(recyclerView, newState, mLayoutManager.findLastVisibleItemPosition());
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    /**
     * Back to page 1 for a new list (new search, refresh).
     */
    public void resetState() {
        mCurrentPage = 1;
        mPreviousTotal = 0;
        mLastVisiblePosition = RecyclerView.NO_POSITION;
        mLoading = false;
    }
}
