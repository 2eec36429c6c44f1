/*
 * RecyclerView row holder for a header item whose constructor has ButterKnife fill
 * muscStepHeaderView from the row view.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynofen.app.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.musc_step_header_view)
    View muscStepHeaderView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
