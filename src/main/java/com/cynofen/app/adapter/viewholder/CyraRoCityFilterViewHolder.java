/*
 * Shows one city in an alphabetic city filter list and reports taps on it. bind writes the letter
 * and the city name from the item, shows the letter heading only when the item is marked first,
 * and installs a click listener that forwards the row's index to the caller.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concertoption.CyraRoConcertCityOptionOptimizeItem;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class CyraRoCityFilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.letter)
    TextView letter;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.top_layout)
    FrameLayout topLayout;
    @BindView(R.id.city_name)
    FontTextView cityName;

    private View itemView;

    public CyraRoCityFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void bind(final CyraRoConcertCityOptionOptimizeItem cityOptionItem,
                     final int position,
                     final OnItemClickListener onItemClickListener) {
        // A null item leaves the row as it was, including any listener from its previous binding.
        if (cityOptionItem == null) {
            return;
        }

        letter.setText(cityOptionItem.getLetter());
        if (cityOptionItem.isFirst()) {
            letter.setVisibility(View.VISIBLE);
        } else {
            letter.setVisibility(View.GONE);
        }
        cityName.setText(cityOptionItem.getCity());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The reported index is one less than the bound position, so position 1 is
                    // reported as 0; with a null listener, taps do nothing.
                    onItemClickListener.onItemClick(position - 1, itemView);
                }
            }
        });
    }
}
