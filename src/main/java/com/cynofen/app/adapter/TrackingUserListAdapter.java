/*
 * Shows a list of users in a RecyclerView, one tracking-user row per entity. The item-click
 * listener and the tracking callback are set on the adapter and passed to each view holder when it
 * is created. onBindViewHolder passes only the user entity. Callers can read an entry back by
 * position through getItem.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.TrackingUserListViewHolder;

import java.util.ArrayList;

public class TrackingUserListAdapter  extends RecyclerView.Adapter<TrackingUserListViewHolder>{

    /**
     * Handed to each holder at creation time, so it must be set before rows are created; holders
     * built earlier keep the value they received.
     */
    private TrackingUserCallBack mTrackingUserCallBack;

    public void setTrackingUserCallBack(TrackingUserCallBack trackingUserCallBack) {
        this.mTrackingUserCallBack = trackingUserCallBack;
    }

    private ArrayList<UserBaseEntity> mUserBaseEntities;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Returns the backing list element directly; the position must be within the list.
     */
    public UserBaseEntity getItem(int position){
        return mUserBaseEntities.get(position);
    }


    /**
     * Captured by holders in onCreateViewHolder, the same way as the tracking callback.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public TrackingUserListAdapter(Context context, ArrayList<UserBaseEntity> entities){
        this.mUserBaseEntities = entities;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public TrackingUserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = mLayoutInflater.inflate(R.layout.list_cell_tracking_user, parent, false);
        // Listener and callback are read here, not at bind time.
        TrackingUserListViewHolder viewHolder = new TrackingUserListViewHolder(mContext, itemView, mOnItemClickListener, mTrackingUserCallBack);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TrackingUserListViewHolder holder, int position) {
        holder.bindData( mUserBaseEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return mUserBaseEntities.size();
    }
}
