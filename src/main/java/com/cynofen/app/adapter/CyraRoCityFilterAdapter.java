/*
 * Lists cities under a single header row at position 0, so each list index is offset by one. Each
 * city row gets the shared click listener.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertCityOptionOptimizeItem;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoCityFilterHeaderViewHolder;
import com.cynofen.app.adapter.viewholder.CyraRoCityFilterViewHolder;

import java.util.ArrayList;

public class CyraRoCityFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CyraRoConcertCityOptionOptimizeItem> citys;
    private LayoutInflater inflater;
    private Context context;

    /**
     * getItemViewType and onCreateViewHolder both compare against these values to tell the header
     * from city rows.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_NORMAL = 1;
    private OnItemClickListener onItemClickListener;

    public CyraRoCityFilterAdapter(Context context, ArrayList<CyraRoConcertCityOptionOptimizeItem> citys, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.citys = citys;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows and city rows each inflate their own layout.
        return viewType == TYPE_HEADER ? new CyraRoCityFilterHeaderViewHolder(inflater.inflate(R.layout.list_cell_cyraro_city_filter_header, parent, false)) :
                new CyraRoCityFilterViewHolder(inflater.inflate(R.layout.list_cell_cyraro_city_filter_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped, so they get no data. City rows read citys.get(position - 1)
        // but pass the unshifted position on. For example, position 1 shows citys.get(0) and
        // passes 1.
        if (holder instanceof CyraRoCityFilterViewHolder) {
            ((CyraRoCityFilterViewHolder) holder).bind(citys.get(position - 1), position, onItemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header. An empty list still shows it, and a null list shows nothing.
        return citys == null ? 0 : citys.size() + 1;
    }

}
