/*
 * Shows ConcertAdEntity items in a RecyclerView with an optional banner row at position 0. A
 * non-empty list in setAdbanners turns the banner on. From then on getItemCount adds one,
 * getItemViewType reports TYPE_HEADER for position 0, and onBindViewHolder reads concert rows at
 * position - 1. The banner holder is cached, so setAdbanners, startTurning and stopTurning reach
 * it directly rather than through RecyclerView.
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
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ConcertBannerViewHolder;
import com.cynofen.app.adapter.viewholder.ConcertViewHolder;

import java.util.List;

public class ConcertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType for position 0 only while hasBanner is true.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的
    private List<ConcertAdEntity> concertAdEntities;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Banner data passed to the banner holder on every bind; whether it is non-empty decides
     * hasBanner.
     */
    private List<ConcertAdEntity> adbanners;
    private com.bigkoo.convenientbanner.listener.OnItemClickListener onBannerItemClickListener;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mLastPosition = -1;
    private int mVisibleMaxCount = 0;
    private int mAnimationTaskCount = 0;
    /**
     * Single banner holder, built lazily by onCreateViewHolder and then returned for every
     * TYPE_HEADER request; null until the first header row is created.
     */
    private ConcertBannerViewHolder concertBannerViewHolder;
    /**
     * Shifts every concert row down by one in getItemCount, getItemViewType and onBindViewHolder;
     * false until setAdbanners gets a non-empty list.
     */
    private boolean hasBanner = false;


    public ConcertListAdapter(Context context, List<ConcertAdEntity> concertBaseEntities, OnItemClickListener onItemClickListener, com.bigkoo.convenientbanner.listener.OnItemClickListener onBannerItemClickListener) {
        if (concertBaseEntities == null) {
            throw new IllegalArgumentException("concert list must not be empty!~~~");
        }
        this.concertAdEntities = concertBaseEntities;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mOnItemClickListener = onItemClickListener;
        this.onBannerItemClickListener = onBannerItemClickListener;
        mVisibleMaxCount = ScreenUtil.sScreenHeight / (ScreenUtil.sScreenWidth / 2);
    }

    public List<ConcertAdEntity> getConcertBaseEntities() {
        return concertAdEntities;
    }

    public void setConcertBaseEntities(List<ConcertAdEntity> concertBaseEntities) {
        this.concertAdEntities = concertBaseEntities;
    }

    public void addAll(List<ConcertAdEntity> concertBaseEntities) {
        // The old count already includes the banner row, so it is the first inserted adapter
        // position. A banner plus 5 concerts gives 6, and adding 3 notifies positions 6 to 8,
        // which show list items 5 to 7.
        int mMyDataSize = getItemCount();
        concertAdEntities.addAll(concertBaseEntities);
        notifyItemRangeInserted(mMyDataSize, concertBaseEntities.size());
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Reached only when getItemViewType saw a banner; any other type inflates a concert row.
        if (viewType == TYPE_HEADER){
            if (concertBannerViewHolder==null) {
                View view = mLayoutInflater.inflate(R.layout.concert_banner_layout, parent, false);
                concertBannerViewHolder = new ConcertBannerViewHolder(mContext, view);
            }
            viewHolder = concertBannerViewHolder;
        }else {
            View view = mLayoutInflater.inflate(R.layout.list_cell_concert, parent, false);
            ConcertViewHolder concertViewHolder = new ConcertViewHolder(mContext, view);
            viewHolder = concertViewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The banner holder gets the slide-in animation; concert rows are bound with their tap.
        if (holder instanceof ConcertBannerViewHolder){
            ((ConcertBannerViewHolder) holder).bindData(adbanners,onBannerItemClickListener);
            animatCell(((ConcertBannerViewHolder) holder).itemView, position);
        } else if (holder instanceof ConcertViewHolder) {
            // getAdapterPosition is read at click time, so it reflects moves since binding. It
            // counts the banner row, so with a banner the first concert reports 1, not 0.
            final RecyclerView.ViewHolder rowHolder = holder;
            ((ConcertViewHolder) holder).bindData(concertAdEntities.get(isHasBanner() ? position - 1 : position),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(rowHolder.getAdapterPosition(), v);
                            }
                        }
                    });
        }
    }
    @Override
    public int getItemViewType(int position) {
        // With a banner, position 0 is the header and position 1 shows concertAdEntities.get(0).
        if(isHasBanner() && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return isHasBanner() ? concertAdEntities.size()+1: concertAdEntities.size();
    }

    private void animatCell(View view, int position) {
        // Only the banner row calls this, always at position 0. mLastPosition starts at -1 so the
        // first bind animates, then becomes 0 so later rebinds of the banner stay still.
        if (position > mLastPosition) {
            // The offset shrinks by half a screen width per animation counted as running, e.g.
            // 1920 - 540 * 1 = 1380 px with one running.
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
                    if (mAnimationTaskCount < mVisibleMaxCount) {
                        ++mAnimationTaskCount;
                    }
                }
            });
            objectAnimator.start();
            mLastPosition = position;
        }
    }

    /**
     * Null or empty turns the banner off. No notify call is made here, so RecyclerView sees the
     * changed row count only on a later notify; a cached holder is rebound straight away.
     */
    public void setAdbanners(List<ConcertAdEntity> adbanners) {
        this.adbanners = adbanners;
        if (adbanners!=null&&adbanners.size()>0) {
            hasBanner = true;
        }else {
            hasBanner = false;
        }
        if (concertBannerViewHolder!=null){
            concertBannerViewHolder.bindData(adbanners,onBannerItemClickListener);
        }

    }

    public List<ConcertAdEntity> getAdbanners() {
        return adbanners;
    }

    /**
     * Does nothing until the banner row has been created at least once.
     */
    public void startTurning(){
        if (concertBannerViewHolder!=null){
            concertBannerViewHolder.startTurning();
        }
    }

    public void stopTurning() {
        if (concertBannerViewHolder!=null){
            concertBannerViewHolder.stopTurning();
        }
    }

    public boolean isHasBanner() {
        return hasBanner;
    }
}
