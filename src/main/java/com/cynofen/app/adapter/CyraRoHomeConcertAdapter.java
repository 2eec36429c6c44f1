/*
 * Binds each concert entity to a row on the home screen. There is one layout and one view type.
 * The context is handed to the holder on every bind.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.concert.CyraRoConcertEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoHomeConcertViewHolder;

import java.util.List;

public class CyraRoHomeConcertAdapter extends RecyclerView.Adapter<CyraRoHomeConcertViewHolder> {
    private List<CyraRoConcertEntity> concertEntities;
    private LayoutInflater inflater;
    private Context context;

    public CyraRoHomeConcertAdapter(Context context, List<CyraRoConcertEntity> concertEntities) {
        this.context = context;
        this.concertEntities = concertEntities;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public CyraRoHomeConcertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout the want-to adapter uses for its concert rows, so changing it
        // affects both lists.
        View view = inflater.inflate(R.layout.list_cell_awesome_concert, parent, false);
        CyraRoHomeConcertViewHolder viewHolder = new CyraRoHomeConcertViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CyraRoHomeConcertViewHolder holder, int position) {
        // The holder gets the context at bind time rather than at construction.
        holder.bindData(context, concertEntities.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before any data arrives.
        return concertEntities == null ? 0 : concertEntities.size();
    }
}
