/*
 * Holds the views of one row in a friend list and fills them from a friend entry: avatar, display
 * name, reason text and a follow button styled by the follow flag. The row never changes the
 * follow state itself. Clicks on the button and on the whole row are passed outward with the row's
 * position, so the caller handles the request and any rebinding.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.friends.FriendBaseEntity;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

/**
 * The type Friend list view holder.
 */
public class FriendListViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.imageview)
    CircleImageView mImageview;
    @BindView(R.id.btn_tracking)
    TextView mBtnTracking;
    @BindView(R.id.name)
    FontTextView mName;
    @BindView(R.id.style)
    FontTextView mStyle;
    private final Context mContext;
    private final OnItemClickListener mOnItemClickListener;

    /**
     * Fields are bound right after super, so bindData can use them. The item click listener may be
     * null.
     */
    public FriendListViewHolder(Context context, View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }



    /**
     * Bind data.
     *
     * @param friendBaseEntity the friend base entity
     */
    public void bindData(final FriendBaseEntity friendBaseEntity, final TrackingUserCallBack callBack) {
        PicassoUtil.loadPlaceholder(mContext, friendBaseEntity.getLogo()).into(mImageview);
        mName.setText(friendBaseEntity.getDisplayName());
        mStyle.setText(friendBaseEntity.getReasonDesc());
        // This listener replaces the previous one on each bind and reads isFollowing and
        // getAdapterPosition at click time, so it reports the row's current position. A null
        // callBack makes the click do nothing.
        mBtnTracking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onTrackingCliked(friendBaseEntity.isFollowing(), getAdapterPosition(), mBtnTracking);
                }
            }
        });
        // Text color, label and background all follow the same flag: gray when following, red
        // otherwise.
        mBtnTracking.setTextColor(mContext.getResources().getColor(friendBaseEntity.isFollowing() ? R.color.text_gray : R.color.text_red));
        mBtnTracking.setText(mContext.getString(friendBaseEntity.isFollowing() ? R.string.tracking_already : R.string.action_add_fav));
        mBtnTracking.setBackgroundResource(friendBaseEntity.isFollowing() ? R.drawable.bg_block_gray_with_selector : R.drawable.bg_block_red_with_selector);
        // Row clicks go to the listener given at construction, not to the callback passed to
        // bindData.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition(), itemView);
                }
            }
        });
    }
}
