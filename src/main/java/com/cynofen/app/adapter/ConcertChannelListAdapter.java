/*
 * Shows ConcertChannelEntity items in a RecyclerView and slides each row up from below the screen
 * the first time its position is bound. onBindViewHolder binds the entity through the holder, then
 * hands the row to animatCell. animatCell animates only positions above the highest already seen,
 * so scrolling back does not replay the motion. All animations share one counter of running
 * slide-ins, which shortens the start offset of each new one.
 */
package com.cynofen.app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concert.ConcertChannelEntity;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ConcertViewHolder;

import java.util.List;

public class ConcertChannelListAdapter extends RecyclerView.Adapter<ConcertViewHolder> {

    private List<ConcertChannelEntity> mConcertLists;
    private OnItemClickListener mOnItemClickListener;

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int mLastPosition = -1;
    /**
     * Cap for the running-animation counter: screen height over half the screen width, e.g. 1920 /
     * 540 = 3 in integer division.
     */
    private int mVisibleMaxCount = 0;
    /**
     * Slide-ins counted as running: raised in onAnimationStart up to the cap, lowered on end or
     * cancel, never below zero.
     */
    private int mAnimationTaskCount = 0;


    public ConcertChannelListAdapter(Context context, List<ConcertChannelEntity> concertChannelLists) {
        if (concertChannelLists == null) {
            // Only null is rejected; an empty list is accepted and shows no rows.
            throw new IllegalArgumentException("concert list must not be empty!~~~");
        }
        this.mConcertLists = concertChannelLists;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mVisibleMaxCount = ScreenUtil.sScreenHeight / (ScreenUtil.sScreenWidth / 2);
    }

    public List<ConcertChannelEntity> getConcertBaseEntities() {
        return mConcertLists;
    }

    /**
     * Swaps the list reference without any notify call.
     */
    public void setConcertBaseEntities(List<ConcertChannelEntity> concertBaseEntities) {
        this.mConcertLists = concertBaseEntities;
    }

    @Override
    public ConcertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_concert, parent, false);
        ConcertViewHolder concertViewHolder = new ConcertViewHolder(mContext, view);
        return concertViewHolder;
    }

    @Override
    public void onBindViewHolder(ConcertViewHolder holder, int position) {
        holder.bindData(mConcertLists.get(position));

        animatCell(holder.itemView, position);

    }

    @Override
    public int getItemCount() {
        return mConcertLists == null ? 0 : mConcertLists.size();
    }

    private void animatCell(View view, int position) {
        if (position > mLastPosition) {
            // The offset shrinks by half a screen width per animation already running. With height
            // 1920, width 1080 and two running, the row starts 1920 - 540 * 2 = 840 px below its
            // place.
            int translationY = ScreenUtil.sScreenHeight - (ScreenUtil.sScreenWidth / 2) * mAnimationTaskCount;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", translationY, 0);
            objectAnimator.setDuration(618);
            objectAnimator.setInterpolator(new DecelerateInterpolator(0.8f));
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (mAnimationTaskCount > 0) {
                        --mAnimationTaskCount;
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mAnimationTaskCount > 0) {
                        --mAnimationTaskCount;
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The cap bounds how far the offset can fall: with a cap of 3 the smallest
                    // start is 1920 - 1620 = 300 px.
                    if (mAnimationTaskCount < mVisibleMaxCount) {
                        ++mAnimationTaskCount;
                    }
                }
            });
            objectAnimator.start();
            // Set only when animating, so positions at or below it are bound without motion.
            mLastPosition = position;
        }
    }
}
