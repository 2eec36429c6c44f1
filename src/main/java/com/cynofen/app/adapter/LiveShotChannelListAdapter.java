/*
 * Lists live-shot entries for a channel, one cell per entry, passing the stored Context and the
 * entry at each position to the holder, with a null list shown as empty.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.liveshot.CyraRoUgcLiveShotEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ChannelLiveShotViewHolder;

import java.util.List;

public class LiveShotChannelListAdapter extends RecyclerView.Adapter<ChannelLiveShotViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private List<CyraRoUgcLiveShotEntity> mLists;
    public LiveShotChannelListAdapter(Context context, List<CyraRoUgcLiveShotEntity> mLists) {
        this.context = context;;
        this.mLists = mLists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChannelLiveShotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row has the same layout and holder, so viewType is not read.
        return new ChannelLiveShotViewHolder(context, inflater.inflate(R.layout.item_channel_live_shot_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelLiveShotViewHolder holder, int position) {
        // Only reached when getItemCount reported rows, so the list is non-null here.
        holder.bindData(mLists.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return mLists == null ? 0 : mLists.size();
    }
}
