/*
 * Fills a RecyclerView of concert scenes, each cell showing a title, four counts, a date and city
 * line, a status badge and a cover image. onBindViewHolder fills these from the entity at its
 * position and sets a ripple listener that reports taps. On a successful cover load it hands the
 * container layout to a fade helper, then calls animatCell, which slides in cells at positions
 * beyond the last one animated. Three counters are shared across binds: the highest animated
 * position, how many rows fit on screen, and how many slides are running, which sets how far below
 * the next cell starts. addAll appends to the held list and notifies the inserted range.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.liveshot.ConcertLiveShotEntity;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RippleView;
import com.cynofen.app.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveShotHomeListAdapter extends RecyclerView.Adapter<LiveShotHomeListAdapter.SceneViewHolder> {
    private WeakReference<Context> contextRef;
    private List<ConcertLiveShotEntity> sceneEntities;
    private OnItemClickListener onItemClickListener;
    /**
     * This starts at -1 so the cell at position 0 counts as new and animates.
     */
    private int mLastPosition = -1;
    private int mVisibleMaxCount = 0;
    /**
     * The count is raised when a slide starts, up to mVisibleMaxCount, and lowered on end or
     * cancel, never below zero.
     */
    private int mAnimationTaskCount = 0;

    /**
     * With a screen 1920 pixels high and 1080 wide, the row count is 1920 / 540 = 3 by integer
     * division, and that caps the running-animation count.
     */
    public LiveShotHomeListAdapter(Context context, List<ConcertLiveShotEntity> sceneEntities, OnItemClickListener onItemClickListener) {
        // The context is held weakly so the adapter does not keep it alive.
        this.contextRef = new WeakReference<Context>(context);
        this.sceneEntities = sceneEntities;
        this.onItemClickListener = onItemClickListener;
        // number of half-screen-width rows that fit on screen
        mVisibleMaxCount = ScreenUtil.sScreenHeight / (ScreenUtil.sScreenWidth / 2);
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_scene_cell_layout, parent, false);
        SceneViewHolder item = new SceneViewHolder(v);
        ViewGroup.LayoutParams para = ScreenUtil.getSquareLayoutPara(contextRef.get(), v.getLayoutParams());
        v.setLayoutParams(para);
        return item;
    }

    @Override
    public void onBindViewHolder(final SceneViewHolder holder, final int position) {
        holder.sceneTitle.setText(sceneEntities.get(position).getShort_name());
        holder.attentionCount.setText(String.valueOf(sceneEntities.get(position).getViewed_count()));
        holder.likeCount.setText(String.valueOf(sceneEntities.get(position).getLikes_count()));
        holder.commentCount.setText(String.valueOf(sceneEntities.get(position).getComments_count()));
        holder.imageCount.setText(String.valueOf(sceneEntities.get(position).getMedia_count()));
        // The line reads as the formatted start date, then " . ", then the city. The date value is
        // converted with longValue before formatting.
        holder.timeCity.setText(DateUtil.formatDateNewYYMMDD(sceneEntities.get(position).getConcert_date_start().longValue())
                + " . "
                + sceneEntities.get(position).getCity());

        // A live scene gets the living badge even if it is also a guru post. A scene that is
        // neither hides the badge with INVISIBLE, which keeps its space.
        if (sceneEntities.get(position).is_live_start()) {
            holder.statusIcon.setImageResource(R.drawable.live_shot_living);
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else if (sceneEntities.get(position).is_guru_post()) {
            holder.statusIcon.setImageResource(R.drawable.live_shot_exclusive);
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setVisibility(View.INVISIBLE);
        }

        // Taps are reported when the ripple finishes, with the position captured at this bind.
        holder.rootLayout.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, rippleView);
                }
            }
        });

        // Only the first cover is used, and only when the list is non-empty and that entry is
        // non-null. A successful load passes containerLayout to AnimatorUtil.fadeView with VISIBLE
        // and 2000, while a failed load does nothing more.
        if(sceneEntities.get(position).getCovers().size() > 0 && sceneEntities.get(position).getCovers().get(0) != null) {
            PicassoUtil.loadPlaceholder(contextRef.get(), (String) sceneEntities.get(position).getCovers().get(0), R.drawable.cyraro_big_square_holder)
                    .fit()
                    .centerCrop()
                    .into(holder.sceneItemBg, new Callback() {
                        @Override
                        public void onSuccess() {
                            AnimatorUtil.fadeView(holder.containerLayout, View.VISIBLE, 2000);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            // Cancelling keeps a load started for a recycled holder's earlier scene from
            // overwriting the placeholder.
            Picasso.with(contextRef.get()).cancelRequest(holder.sceneItemBg);
            holder.sceneItemBg.setImageResource(R.drawable.cyraro_big_square_holder);
        }
        animatCell(holder.itemView, position);
    }

    public void addAll(List<ConcertLiveShotEntity> entities) {
        // The old count is the first inserted index: with 10 items and 5 new ones, rows 10 to 14
        // are announced.
        int startPosition = getItemCount();
        sceneEntities.addAll(entities);
        notifyItemRangeInserted(startPosition, entities.size());
    }

    @Override
    public int getItemCount() {
        return sceneEntities == null ? 0 : sceneEntities.size();
    }

    public static class SceneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_layout)
        RelativeLayout containerLayout;
        @BindView(R.id.root_layout)
        RippleView rootLayout;
        @BindView(R.id.scene_item_bg)
        ImageView sceneItemBg;
        @BindView(R.id.status_icon)
        ImageView statusIcon;
        @BindView(R.id.scene_title)
        FontTextView sceneTitle;
        @BindView(R.id.attentionCount)
        FontTextView attentionCount;
        @BindView(R.id.likeCount)
        FontTextView likeCount;
        @BindView(R.id.commentCount)
        FontTextView commentCount;
        @BindView(R.id.imageCount)
        FontTextView imageCount;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;
        @BindView(R.id.time_city)
        FontTextView timeCity;

        SceneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This returns the held list itself, not a copy.
     */
    public List<ConcertLiveShotEntity> getSceneEntities() {
        return sceneEntities;
    }

    // slides newly shown cells up from below, staggered by the number of running animations
    private void animatCell(View view, int position) {
        // Only positions beyond the highest animated one slide in, so scrolling back to earlier
        // cells does not replay the slide.
        if (position > mLastPosition) {
            // Each running animation lowers the start offset by half a screen width. On a 1920 by
            // 1080 screen the offset is 1920 with none running and 1920 - 540 * 2 = 840 with two
            // running.
            int translationY = ScreenUtil.sScreenHeight - ScreenUtil.sScreenWidth / 2 * mAnimationTaskCount;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", translationY, 0);
            objectAnimator.setDuration(618);
            DecelerateInterpolator interpolator = new DecelerateInterpolator(0.8f);
            objectAnimator.setInterpolator(interpolator);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // The check keeps the count from going below zero.
                    if (mAnimationTaskCount > 0) {
                        mAnimationTaskCount -= 1;
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mAnimationTaskCount > 0) {
                        mAnimationTaskCount -= 1;
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The count stops at the number of rows that fit on screen.
                    if (mAnimationTaskCount < mVisibleMaxCount) {
                        mAnimationTaskCount += 1;
                    }
                }
            });
            objectAnimator.start();
            // The position is recorded as soon as the animation starts, so a rebind of this
            // position skips the slide.
            mLastPosition = position;
        }
    }
}
