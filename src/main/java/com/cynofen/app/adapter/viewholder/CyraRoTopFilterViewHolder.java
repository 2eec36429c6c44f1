/*
 * Displays a plain text filter option as a chip that is highlighted when its position matches
 * selectIndex. The constructor binds the text view through ButterKnife. binData sets the
 * background, the label and a click listener that reports the bound position to the caller.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class CyraRoTopFilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text)
    FontTextView text;

    public CyraRoTopFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every call re-applies the background, text and listener, so a recycled row never keeps the
     * previous item's state.
     */
    public void binData(Context context, String filterText, final int position, int selectIndex, final OnItemClickListener itemClickListener) {
        if (position == selectIndex) {
            // Before API 21 Context.getDrawable(int) is unavailable, so the background is set by
            // resource id instead.
            if (android.os.Build.VERSION.SDK_INT >= 21)
                text.setBackground(context.getDrawable(R.drawable.cyraro_top_filter_item_select));
            else
                text.setBackgroundResource(R.drawable.cyraro_top_filter_item_select);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 21)
                text.setBackground(context.getDrawable(R.drawable.cyraro_top_filter_item_unselect));
            else
                text.setBackgroundResource(R.drawable.cyraro_top_filter_item_unselect);
        }

        text.setText(filterText);

        // The listener reports the position captured at bind time, and it assumes
        // itemClickListener is non-null.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, itemView);
            }
        });
    }


}
