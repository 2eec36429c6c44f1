/*
 * Binds each InfoGraphicConcertInfo to a MusicStepConcertCellViewHolder built from a single cell
 * layout, and treats a null list as having no items.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.profile.InfoGraphicConcertInfo;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.MusicStepConcertCellViewHolder;

import java.util.List;

public class MusicStepConcertCellAdapter extends RecyclerView.Adapter<MusicStepConcertCellViewHolder> {

    private Context context;
    private List<InfoGraphicConcertInfo> concertInfos;
    private LayoutInflater layoutInflater;

    public MusicStepConcertCellAdapter(Context context, List<InfoGraphicConcertInfo> concertInfos) {
        this.context = context;
        this.concertInfos = concertInfos;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MusicStepConcertCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicStepConcertCellViewHolder(layoutInflater.inflate(R.layout.layout_cell_awesome_music_step_item_want_to,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MusicStepConcertCellViewHolder holder, int position) {
        // The same context object goes to every cell, since holders are created without it.
        holder.bindata(context, concertInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return concertInfos == null ? 0 : concertInfos.size();
    }
}
