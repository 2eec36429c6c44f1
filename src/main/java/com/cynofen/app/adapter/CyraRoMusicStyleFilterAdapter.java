/*
 * Shows music-style tags as a flat list with no header. Each row gets its position, the adapter's
 * selectIndex and the click listener. setSelectIndex stores a new selection and rebinds every row.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertMusicStyleTag;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoMusicStyleFilterViewHolder;

import java.util.ArrayList;

public class CyraRoMusicStyleFilterAdapter extends RecyclerView.Adapter<CyraRoMusicStyleFilterViewHolder> {
    private ArrayList<CyraRoConcertMusicStyleTag> musicStyles;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Stays -1 until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public CyraRoMusicStyleFilterAdapter(Context context, ArrayList<CyraRoConcertMusicStyleTag> musicStyles, OnItemClickListener itemClickListener) {
        this.musicStyles = musicStyles;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CyraRoMusicStyleFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so the same layout serves every row.
        return new CyraRoMusicStyleFilterViewHolder(inflater.inflate(R.layout.list_cell_cyraro_top_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(CyraRoMusicStyleFilterViewHolder holder, int position) {
        // Positions equal list indices here, unlike the bottom-sheet variant, which subtracts one
        // for its header.
        holder.binData(context, musicStyles.get(position), position, selectIndex, itemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return musicStyles == null ? 0 : musicStyles.size();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // The whole list is refreshed, so the row that was selected before rebinds along with the
        // new one.
        notifyDataSetChanged();
    }
}
