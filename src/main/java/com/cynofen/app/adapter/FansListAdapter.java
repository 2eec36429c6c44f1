/*
 * Lists fans users from a list kept by reference, inflating one fans cell per row and binding each
 * with its position, the user, the tracking callback and the item click listener. remove drops a
 * row and rebinds the rows below it so each holder's position stays current. getUserBaseEntities
 * returns the same list the adapter draws from, so changes made through it need a notify call to
 * appear.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.FansBaseHolder;
import com.cynofen.app.adapter.viewholder.FansLisViewHolder;

import java.util.ArrayList;

public class FansListAdapter extends FansFollowBaseAdapter{
    private Context mContext;
    private ArrayList<UserBaseEntity>   mUserBaseEntities;
    private TrackingUserCallBack        mTrackingUserCallBack;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener onItemClickListener;
    /**
     * Does nothing for a null list or a position at or beyond the size.
     */
    public void remove(int position){
        if (mUserBaseEntities != null && mUserBaseEntities.size() > position){
            // Example: with 5 users, remove(2) leaves 4, reports the removal at 2, then marks the
            // 2 rows at positions 2 and 3 changed so their holders get their new index.
            mUserBaseEntities.remove(position);
            notifyItemRemoved(position);
            // The rows below move up one, so they are bound again with their new positions.
            notifyItemRangeChanged(position, mUserBaseEntities.size() - position);
        }
    }

    @Override
    public ArrayList<UserBaseEntity> getUserBaseEntities() {
        return mUserBaseEntities;
    }

    @Override
    public void setTrackingUserCallBack(TrackingUserCallBack trackingUserCallBack) {
        this.mTrackingUserCallBack = trackingUserCallBack;
    }

    public FansListAdapter(Context context, ArrayList<UserBaseEntity> userBaseEntities,OnItemClickListener onItemClickListener) {
        mContext = context;
        mUserBaseEntities = userBaseEntities;
        mLayoutInflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public FansBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_cell_fans, parent, false);
        // Every row uses the fans cell layout and this one holder class; viewType is not read.
        FansBaseHolder fansBaseHolder = new FansLisViewHolder(mContext, view);

        return fansBaseHolder;
    }

    @Override
    public void onBindViewHolder(FansBaseHolder holder, int position) {
        // The position is bound into the holder, which is why remove must rebind the rows after a
        // removed one.
        holder.bindData(position, mUserBaseEntities.get(position),mTrackingUserCallBack,onItemClickListener,null);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; a null one throws here.
        return mUserBaseEntities.size();
    }
}
