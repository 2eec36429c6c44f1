/*
 * Shows plain strings as filter chips. Each row gets its position, the adapter's selectIndex and
 * the click listener. setSelectIndex records the choice and refreshes the whole list so each row
 * rebinds.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.CyraRoTopFilterViewHolder;

import java.util.ArrayList;

public class CyraRoTopFilterAdapter extends RecyclerView.Adapter<CyraRoTopFilterViewHolder> {
    private ArrayList<String> strings;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Stays -1 until setSelectIndex is first called.
     */
    private int selectIndex = -1;

    public CyraRoTopFilterAdapter(Context context, ArrayList<String> strings, OnItemClickListener itemClickListener) {
        this.strings = strings;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CyraRoTopFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so no view-type handling is needed.
        return new CyraRoTopFilterViewHolder(inflater.inflate(R.layout.list_cell_cyraro_top_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(CyraRoTopFilterViewHolder holder, int position) {
        // The position is passed unchanged and equals the list index, because there is no header.
        holder.binData(context, strings.get(position), position, selectIndex, itemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return strings == null ? 0 : strings.size();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // A full refresh rebinds both the newly selected row and the one selected before.
        notifyDataSetChanged();
    }
}
