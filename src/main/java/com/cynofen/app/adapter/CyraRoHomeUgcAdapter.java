/*
 * Binds each UGC live-shot entity to a home-screen row. There is one layout and one view type. The
 * context is given to each holder when it is created.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.liveshot.CyraRoUgcLiveShotEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoHomeUgcViewHolder;

import java.util.List;

public class CyraRoHomeUgcAdapter extends RecyclerView.Adapter<CyraRoHomeUgcViewHolder> {
    private List<CyraRoUgcLiveShotEntity> ugcLiveShotEntities;
    private Context context;
    private LayoutInflater inflater;

    public CyraRoHomeUgcAdapter(Context context, List<CyraRoUgcLiveShotEntity> ugcLiveShotEntities) {
        this.context = context;
        this.ugcLiveShotEntities = ugcLiveShotEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CyraRoHomeUgcViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View view = inflater.inflate(R.layout.list_cell_cyraro_home_ugc_live_in, viewGroup, false);
        // The context goes to the holder constructor here, so bindData below needs only the
        // entity.
        CyraRoHomeUgcViewHolder viewHolder = new CyraRoHomeUgcViewHolder(context, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CyraRoHomeUgcViewHolder viewHolder, int index) {
        // The index maps straight to the list because there are no header or footer rows.
        viewHolder.bindData(ugcLiveShotEntities.get(index));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return ugcLiveShotEntities == null? 0 : ugcLiveShotEntities.size();
    }

}
