/*
 * Holds a row view as is, looking up no child views; its private bindData does nothing.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MusicStepConcertEmptyViewHolder extends RecyclerView.ViewHolder {


    public MusicStepConcertEmptyViewHolder(View itemView) {
        super(itemView);
    }

    private void bindData() {

    }
}
