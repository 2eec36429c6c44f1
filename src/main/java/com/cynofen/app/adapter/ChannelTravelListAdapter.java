/*
 * Shows ChannelTravelEntity items in a RecyclerView. onCreateViewHolder inflates
 * item_channel_travel into a ChannelTravelViewHolder that also receives the context, and
 * onBindViewHolder passes the entity at each position to its bindData. The constructor's list is
 * kept by reference, and there is no method to replace it or signal changes.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.liveshot.ChannelTravelEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ChannelTravelViewHolder;

import java.util.List;

public class ChannelTravelListAdapter extends RecyclerView.Adapter<ChannelTravelViewHolder> {

    private List<ChannelTravelEntity> mLists;
    private LayoutInflater inflater;
    private Context context;

    public ChannelTravelListAdapter(Context context, List<ChannelTravelEntity> lists) {
        this.context = context;
        this.mLists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChannelTravelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelTravelViewHolder travelViewHolder = new ChannelTravelViewHolder(inflater.inflate(R.layout.item_channel_travel, parent, false), context);
        return travelViewHolder;
    }

    @Override
    public void onBindViewHolder(ChannelTravelViewHolder holder, int position) {
        holder.bindData(mLists.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the list is never read.
        return mLists == null ? 0 : mLists.size();
    }
}
