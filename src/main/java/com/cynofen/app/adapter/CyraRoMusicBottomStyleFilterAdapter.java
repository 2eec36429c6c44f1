/*
 * Shows music-style tags under a single header row, with a selected index kept by the adapter.
 * Each tag row gets its list index, the current selectIndex and the click listener. setSelectIndex
 * changes the selection and redraws every row.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertMusicStyleTag;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoMusicStyleBottomFilterHeaderViewHolder;
import com.cynofen.app.adapter.viewholder.CyraRoMusicStyleFilterViewHolder;

import java.util.ArrayList;

public class CyraRoMusicBottomStyleFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CyraRoConcertMusicStyleTag> musicStyles;
    private LayoutInflater inflater;
    private Context context;
    private static int TYPE_HEADER = 0;
    private static int TYPE_NORMAL = 1;
    private OnItemClickListener itemClickListener;
    /**
     * The value -1 is the starting state, before any call to setSelectIndex.
     */
    private int selectIndex = -1;

    public CyraRoMusicBottomStyleFilterAdapter(Context context, ArrayList<CyraRoConcertMusicStyleTag> musicStyles, OnItemClickListener itemClickListener) {
        this.musicStyles = musicStyles;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header uses its own layout. Tag rows reuse the top-filter layout with the
        // music-style holder.
        return viewType == TYPE_HEADER ? new CyraRoMusicStyleBottomFilterHeaderViewHolder(inflater.inflate(R.layout.list_cell_cyraro_music_style_bottom_header_cell, parent, false)) :
                new CyraRoMusicStyleFilterViewHolder(inflater.inflate(R.layout.list_cell_cyraro_top_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CyraRoMusicStyleFilterViewHolder) {
            ((CyraRoMusicStyleFilterViewHolder) holder).binData(context, musicStyles.get(position - 1), position -1, selectIndex, itemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header. An empty list still shows it, and a null list shows nothing.
        return musicStyles == null ? 0 : musicStyles.size() + 1;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // A full refresh rebinds every row. That way the row that was selected before also
        // redraws, not just the new one.
        notifyDataSetChanged();
    }
}
