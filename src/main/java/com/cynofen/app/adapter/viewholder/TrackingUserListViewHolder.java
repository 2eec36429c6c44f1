/*
 * Shows one user row in a RecyclerView: a name, style text, round logo, a badge for guru users and
 * a follow button whose label, color and background show whether the user is already followed. The
 * constructor binds the views through ButterKnife and keeps the context and two callbacks.
 * bindData then fills the row and attaches click handlers that report the adapter position to
 * those callbacks.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.views.CircleImageView;
import com.cynofen.app.R;

public class TrackingUserListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.description)
    TextView descriptionTextView;
    @BindView(R.id.imageview)
    CircleImageView imageview;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.btn_tracking)
    TextView trackingTextView;

    Context context;

    private OnItemClickListener onItemClickListener;
    private TrackingUserCallBack trackingUserCallBack;

    /**
     * Either callback may be null, because both click handlers check before calling.
     */
    public TrackingUserListViewHolder(Context context, View itemView, final OnItemClickListener callback, final TrackingUserCallBack trackingCallback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.onItemClickListener = callback;
        this.trackingUserCallBack = trackingCallback;
    }

    /**
     * A null entity leaves the row untouched, so a recycled holder keeps its earlier text and
     * listeners.
     */
    public void bindData(final UserBaseEntity userBaseEntity) {
        if (userBaseEntity != null) {
            this.titleTextView.setText(userBaseEntity.getDisplayName());
            this.descriptionTextView.setText(userBaseEntity.getStyleName());
            PicassoUtil.loadPlaceholder(context, userBaseEntity.getLogo()).into(this.imageview);
            if (userBaseEntity.is_guru_user()) {
                this.vipIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift between guru and other users.
                this.vipIcon.setVisibility(View.INVISIBLE);
            }
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TrackingUserListViewHolder.this.onItemClickListener != null) {
                        // getAdapterPosition is read at click time, so the reported position
                        // follows later inserts or removals rather than the position at bind time.
                        TrackingUserListViewHolder.this.onItemClickListener.onItemClick(getAdapterPosition(), TrackingUserListViewHolder.this.itemView);
                    }
                }
            });
            this.trackingTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TrackingUserListViewHolder.this.trackingUserCallBack != null) {
                        // isFollowing is read at click time from the entity captured by this bind,
                        // and the button itself is passed so the callback can restyle it.
                        TrackingUserListViewHolder.this.trackingUserCallBack.onTrackingCliked(userBaseEntity.isFollowing(), TrackingUserListViewHolder.this.getAdapterPosition(), trackingTextView);
                    }
                }
            });
            // Followed users get gray styling and the already-tracking label, and others get red
            // styling with the add label. All three setters run on every bind, so a recycled row
            // never keeps the previous user's look.
            this.trackingTextView.setTextColor(context.getResources().getColor(userBaseEntity.isFollowing() ? R.color.text_gray : R.color.text_red));
            this.trackingTextView.setText(context.getString(userBaseEntity.isFollowing() ? R.string.tracking_already : R.string.action_add_fav));
            this.trackingTextView.setBackgroundResource(userBaseEntity.isFollowing() ? R.drawable.bg_block_gray_with_selector : R.drawable.bg_block_red_with_selector);
        }
    }
}
