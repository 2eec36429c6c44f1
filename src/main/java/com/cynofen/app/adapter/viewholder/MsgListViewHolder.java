/*
 * Shows one notification row: the sender name, an optional title and body, a send time, an unread
 * dot, a VIP badge, an avatar and a follow button. The constructor binds the views through
 * ButterKnife and keeps the item and follow callbacks. bindInviteMsg fills the row and sets three
 * click handlers, passing the holder's current adapter position to the callbacks.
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
import com.cyraro.app.lib.model.chat.NotificationEntity;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.util.AccountUtil;

public class MsgListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageview)
    CircleImageView mImageview;
    @BindView(R.id.title)
    FontTextView mTitle;
    @BindView(R.id.action)
    FontTextView action;
    @BindView(R.id.description)
    FontTextView mDescription;
    @BindView(R.id.date)
    FontTextView mDate;
    @BindView(R.id.btn_tracking)
    TextView mBtnTracking;
    @BindView(R.id.readed_label)
    View mReadedLabel;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private TrackingUserCallBack mTrackingUserCallBack;

    public MsgListViewHolder(Context context, View itemView, OnItemClickListener onItemClickListener, TrackingUserCallBack trackingUserCallBack) {
        super(itemView);
        // Must run before any bound field is read, because bindInviteMsg relies on every field
        // being set.
        ButterKnife.bind(this, itemView);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mTrackingUserCallBack = trackingUserCallBack;
    }

    public void bindInviteMsg(final NotificationEntity notificationEntity) {
        mTitle.setText(notificationEntity.getDisplayName());
        // The title and the body use GONE when empty, so the row collapses the space they would
        // take.
        if (!StringUtil.isEmpty(notificationEntity.getMessage_title())) {
            action.setText(notificationEntity.getMessage_title());
            action.setVisibility(View.VISIBLE);
        } else {
            action.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(notificationEntity.getMessageContent())) {
            mDescription.setText(notificationEntity.getMessageContent());
            mDescription.setVisibility(View.VISIBLE);
        } else {
            mDescription.setVisibility(View.GONE);
        }

        mDate.setText(DateUtil.formatDateStampyyyyMMddHHmmss(notificationEntity.getSendTime()));
        mReadedLabel.setVisibility(notificationEntity.isRead() ? View.GONE : View.VISIBLE);
        PicassoUtil.load(itemView.getContext(), notificationEntity.getLogo()).into(mImageview);

        mImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountUtil.checkLogin(mContext,notificationEntity.getUser_id());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time, so it reflects moves made since
                    // binding. It is RecyclerView.NO_POSITION if the holder has been removed from
                    // the adapter.
                    mOnItemClickListener.onItemClick(MsgListViewHolder.this.getAdapterPosition(), itemView);
                }
                // The unread dot is hidden in the view right after the click is forwarded. The
                // entity is not changed here, so a later rebind follows isRead again.
                mReadedLabel.setVisibility(View.GONE);
            }
        });
        // INVISIBLE keeps the badge's space in the layout even for senders without it.
        if (notificationEntity.is_guru_user()){
            vipIcon.setVisibility(View.VISIBLE);
        }else {
            vipIcon.setVisibility(View.INVISIBLE);
        }

        mBtnTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTrackingUserCallBack != null) {
                    // The callback receives the follow state from before the tap, the current
                    // position and the button view itself.
                    mTrackingUserCallBack.onTrackingCliked(notificationEntity.isFollowing(), MsgListViewHolder.this.getAdapterPosition(), mBtnTracking);
                }
            }
        });

        // All three button properties follow isFollowing. A followed sender gets gray text, the
        // tracking_already string and the gray background; otherwise the button gets red text,
        // action_add_fav and the red background.
        mBtnTracking.setTextColor(mContext.getResources().getColor(notificationEntity.isFollowing() ? R.color.text_gray : R.color.text_red));
        mBtnTracking.setText(mContext.getString(notificationEntity.isFollowing() ? R.string.tracking_already : R.string.action_add_fav));
        mBtnTracking.setBackgroundResource(notificationEntity.isFollowing() ? R.drawable.bg_block_gray_with_selector : R.drawable.bg_block_red_with_selector);
    }
}
