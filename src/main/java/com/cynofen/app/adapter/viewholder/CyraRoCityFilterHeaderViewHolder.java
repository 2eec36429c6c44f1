/*
 * Holds a city filter list row with no fields or binding logic beyond the base holder.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CyraRoCityFilterHeaderViewHolder extends RecyclerView.ViewHolder {

    public CyraRoCityFilterHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
