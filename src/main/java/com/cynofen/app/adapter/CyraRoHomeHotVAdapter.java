/*
 * Binds each HotVAdsEntity to a home-screen row. There is one layout and one view type. The
 * context is passed on each bind instead of being stored in the holder.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.liveshot.HotVAdsEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoHomeHotVViewHolder;

import java.util.List;

public class CyraRoHomeHotVAdapter extends RecyclerView.Adapter<CyraRoHomeHotVViewHolder> {

    private List<HotVAdsEntity> hotVAdsEntities;
    private Context context;
    private LayoutInflater inflater;

    public CyraRoHomeHotVAdapter(Context context, List<HotVAdsEntity> hotVAdsEntities) {
        this.context = context;
        this.hotVAdsEntities = hotVAdsEntities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CyraRoHomeHotVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        View view = inflater.inflate(R.layout.list_cell_cyraro_home_hot_v_live_in, parent, false);
        // The holder is built from the view alone, so the context must come through bindData.
        CyraRoHomeHotVViewHolder viewHolder = new CyraRoHomeHotVViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CyraRoHomeHotVViewHolder holder, int position) {
        // Positions map directly onto list indices, because there are no extra rows.
        holder.bindData(context, hotVAdsEntities.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be set before the data loads.
        return hotVAdsEntities == null ? 0 : hotVAdsEntities.size();
    }
}
