/*
 * Row whose only behavior is to pass a tap on the whole item view to the listener given to
 * bindLoadMore. Each call replaces the listener set by the previous bind.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchKeyWordShowMoreViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    public SearchKeyWordShowMoreViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bindLoadMore(View.OnClickListener onClickListener){
        itemView.setOnClickListener(onClickListener);
    }
}
