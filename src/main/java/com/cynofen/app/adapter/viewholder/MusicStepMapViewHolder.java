/*
 * Holds a row view as is, with no bound child views and no data method.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MusicStepMapViewHolder extends RecyclerView.ViewHolder {
    public MusicStepMapViewHolder(View itemView) {
        super(itemView);
    }
}
