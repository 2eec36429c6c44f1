/*
 * Abstract RecyclerView holder base that requires subclasses to implement a package-private,
 * argument-less bindData.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SearchKeyWordBaseViewHolder extends RecyclerView.ViewHolder {

    public SearchKeyWordBaseViewHolder(final View itemView) {
        super(itemView);
    }

    abstract void bindData();
}
