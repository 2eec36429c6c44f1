/*
 * Binds each MusicStyleItem to a MusicStyleViewHolder built from one cell layout. The context is
 * passed on every bind, and a null list counts as no items.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.musicstyle.MusicStyleItem;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.MusicStyleViewHolder;

import java.util.ArrayList;

/**
 * Music style cell adapter
 */
public class MusicStyleAdapter extends RecyclerView.Adapter<MusicStyleViewHolder> {
    private Context                     context;
    private LayoutInflater              inflater;
    private ArrayList<MusicStyleItem> musicStyleItems;

    public MusicStyleAdapter(Context context, ArrayList<MusicStyleItem> musicStyleItems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.musicStyleItems = musicStyleItems;
    }

    @Override
    public MusicStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicStyleViewHolder(inflater.inflate(R.layout.cyraro_music_style_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicStyleViewHolder holder, int position) {
        holder.bindData(context, musicStyleItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from ever indexing it.
        return musicStyleItems == null ? 0 : musicStyleItems.size();
    }
}
