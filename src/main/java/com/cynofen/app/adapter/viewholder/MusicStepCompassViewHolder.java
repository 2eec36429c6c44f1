/*
 * Wraps a RecyclerView row view and adds no fields, data binding or listeners.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MusicStepCompassViewHolder extends RecyclerView.ViewHolder {

    public MusicStepCompassViewHolder(View itemView) {
        super(itemView);
    }
}
