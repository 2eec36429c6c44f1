/*
 * Binds each NotificationEntity in the caller's list to a MsgListViewHolder built from one
 * invite-message layout. The click listener and tracking callback are handed to each holder when
 * it is created, so setting them afterwards does not reach holders that already exist.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.chat.NotificationEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.MsgListViewHolder;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListViewHolder> {
    private List<NotificationEntity> mNotificationEntities;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private TrackingUserCallBack mTrackingUserCallBack;

    public void setTrackingUserCallBack(TrackingUserCallBack trackingUserCallBack) {
        mTrackingUserCallBack = trackingUserCallBack;
    }

    /**
     * Returns the same element as getNotificationEntity. An index out of range throws from the
     * list.
     */
    public NotificationEntity getItem(int position) {
        return mNotificationEntities.get(position);
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MsgListAdapter(Context context, List<NotificationEntity> inviteMessages) {
        mContext = context;
        mNotificationEntities = inviteMessages;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MsgListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_invite_msg, parent, false);
        // Passes the listeners as they are at creation time, so they must be set before the
        // RecyclerView first asks for holders.
        return new MsgListViewHolder(mContext, view, mOnItemClickListener,mTrackingUserCallBack);
    }

    @Override
    public void onBindViewHolder(MsgListViewHolder holder, int position) {
        holder.bindInviteMsg(mNotificationEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return mNotificationEntities.size();
    }

    public NotificationEntity getNotificationEntity(int postion) {
        return mNotificationEntities.get(postion);
    }
}
