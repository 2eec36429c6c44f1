/*
 * Binds each guru live-shot entity to a home-screen row. There is one layout and one view type.
 * The context is given to the holder when it is created.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.liveshot.CyraRoGuruLiveShotEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoHomeGuruViewHolder;

import java.util.List;

public class CyraRoHomeGuruAdapter extends RecyclerView.Adapter<CyraRoHomeGuruViewHolder> {
    private List<CyraRoGuruLiveShotEntity> guruLiveShotEntities;
    private LayoutInflater inflater;
    private Context context;

    public CyraRoHomeGuruAdapter(Context context, List<CyraRoGuruLiveShotEntity> guruLiveShotEntities) {
        this.context = context;
        this.guruLiveShotEntities = guruLiveShotEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CyraRoHomeGuruViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View view = inflater.inflate(R.layout.list_cell_cyraro_home_guru_live_in, viewGroup, false);
        // Unlike the concert and hot adapters, this one gives the context to the holder
        // constructor, so bindData takes only the entity.
        CyraRoHomeGuruViewHolder viewHolder = new CyraRoHomeGuruViewHolder(context, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CyraRoHomeGuruViewHolder viewHolder, int index) {
        // The index maps one-to-one onto the list because there is no header or footer.
        viewHolder.bindData(guruLiveShotEntities.get(index));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return guruLiveShotEntities == null? 0 : guruLiveShotEntities.size();
    }

}
