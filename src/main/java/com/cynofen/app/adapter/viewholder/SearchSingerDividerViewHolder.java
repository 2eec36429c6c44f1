/*
 * Bare holder that wraps the given item view, with no binding logic or listeners.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchSingerDividerViewHolder extends RecyclerView.ViewHolder {

    public SearchSingerDividerViewHolder(View itemView) {
        super(itemView);
    }
}
