/*
 * Holds a header row's view for a RecyclerView without binding any fields or data.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CyraRoMusicStyleBottomFilterHeaderViewHolder extends RecyclerView.ViewHolder {

    public CyraRoMusicStyleBottomFilterHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
