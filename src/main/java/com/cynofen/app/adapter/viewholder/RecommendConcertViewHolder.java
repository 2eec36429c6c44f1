/*
 * Displays one recommended concert in a RecyclerView row with an image, a short name and an
 * optional city. The constructor binds the four views through ButterKnife. bindData loads the
 * title image, fills the text and sets the container click listener. The listener reads the
 * holder's adapter position at click time.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;

public class RecommendConcertViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container)
    FrameLayout clickableView;

    @BindView(R.id.image)
    RoundedImageView imageView;

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.city)
    TextView cityTextView;

    public RecommendConcertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * concertBaseEntity is dereferenced without a check, so it must be non-null.
     */
    public void bindData(Context context, ConcertBaseEntity concertBaseEntity, final OnItemClickListener onItemClickListener) {
        // The rectangle placeholder shows until the title image is loaded into the rounded view.
        PicassoUtil.loadPlaceholder(context, concertBaseEntity.getTitleImage(), R.drawable.cyraro_rectangle_holder)
            .into(imageView);

        titleTextView.setText(concertBaseEntity.getShortName());

        // The city view is made visible only when a city is present. Otherwise it is hidden.
        if (!TextUtils.isEmpty(concertBaseEntity.getCity())) {
            cityTextView.setText(concertBaseEntity.getCity());
            cityTextView.setVisibility(View.VISIBLE);
        } else {
            cityTextView.setVisibility(View.GONE);
        }

        // getAdapterPosition is read at click time, so it reflects moves since bind. It can be
        // RecyclerView.NO_POSITION (-1) if the item was removed before the click.
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes clicks do nothing.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(getAdapterPosition(), v);
            }
        });
    }
}
