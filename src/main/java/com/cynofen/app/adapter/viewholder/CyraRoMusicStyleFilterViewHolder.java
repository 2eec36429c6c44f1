/*
 * Displays one music-style tag as a selectable filter chip. The constructor binds the text view.
 * binData then gives it the selected or unselected background by comparing its position with
 * selectIndex. It also sets the tag name and forwards clicks to the caller's listener with that
 * position.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertMusicStyleTag;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class CyraRoMusicStyleFilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text)
    FontTextView text;

    public CyraRoMusicStyleFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void binData(Context context, final CyraRoConcertMusicStyleTag musicStyleTag, final int position, int selectIndex,
                        final OnItemClickListener itemClickListener) {
        // Only the row whose position equals selectIndex gets the selected drawable. For example,
        // position 2 with selectIndex 2 is selected, and position 0 is not.
        if (position == selectIndex) {
            // Context.getDrawable(int) exists from API 21. Older versions fall back to setting the
            // background by resource id.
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

        text.setText(musicStyleTag.getMusicStyleNamed());

        // The click reports the position passed to this bind, not the holder's current adapter
        // position. The listener is called without a null check, so callers must supply one.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, itemView);
            }
        });
    }


}
