/*
 * Shows friends using the fans cell layout and supports paging by appending through addMore. The
 * click listener is handed to each holder when it is created, while the tracking callback is
 * handed over on each bind. So a click listener set after rows exist misses those holders, while a
 * new tracking callback reaches rows as they are bound again.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.friends.FriendBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.FriendListViewHolder;

import java.util.List;

public class FriendsListAdapter extends RecyclerView.Adapter<FriendListViewHolder> {

    private List<FriendBaseEntity> mFriendEntities;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private TrackingUserCallBack mTrackingUserCallBack;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns the list the adapter draws from, not a copy; edits through it need a notify call.
     */
    public List<FriendBaseEntity> getFriendEntities(){
        return mFriendEntities;
    }

    public void setTrackingUserCallBack(TrackingUserCallBack trackingUserCallBack) {
        mTrackingUserCallBack = trackingUserCallBack;
    }

    /**
     * Appends in place and reports only the new range, so existing rows keep their views. Example:
     * 20 friends plus 10 more reports 10 rows inserted starting at 20. Both the held list and the
     * argument must be non-null.
     */
    public void addMore(List<FriendBaseEntity> list){
        int startPostion = mFriendEntities.size();
        mFriendEntities.addAll(list);
        notifyItemRangeInserted(startPostion, list.size());
    }
    public FriendsListAdapter(List<FriendBaseEntity> list, Context context) {
        mFriendEntities = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public FriendListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_fans,parent,false);
        // The click listener is fixed here for the life of the holder.
        FriendListViewHolder holder = new FriendListViewHolder(mContext,view,mOnItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FriendListViewHolder holder, int position) {
        holder.bindData(mFriendEntities.get(position),mTrackingUserCallBack);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; a null one throws here.
        return mFriendEntities.size();
    }
}
