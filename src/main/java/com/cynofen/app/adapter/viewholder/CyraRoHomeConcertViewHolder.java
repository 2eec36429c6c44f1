/*
 * Fills a home concert card from a CyraRoConcertEntity. bindData loads the poster with a
 * placeholder and tints it with the entity's mask color once the image arrives. A tap anywhere on
 * the card opens the concert detail screen for that id. The Context is passed in on each bind
 * rather than stored.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.concert.CyraRoConcertEntity;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.squareup.picasso.Callback;

public class CyraRoHomeConcertViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.concert_imageview)
    RoundRectangleImageView concertImageview;
    @BindView(R.id.concert_recommend_label)
    FontTextView concertRecommendLabel;
    @BindView(R.id.recommend_delete)
    ImageView recommendDelete;

    public CyraRoHomeConcertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final Context context, final CyraRoConcertEntity cyraRoConcertEntity) {
        if (cyraRoConcertEntity == null) {
            return;
        }

        // The tint from a previously bound entity is removed first, because neither a failed load
        // nor a missing mask color resets it.
        concertImageview.clearColorFilter();
        PicassoUtil.loadPlaceholder(context, cyraRoConcertEntity.getPoster(), R.drawable.cyraro_awesome_rectangle_holder)
                .into(concertImageview, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Without a mask color the image stays untinted. With one, the fractional
                        // alpha times 255 is truncated, so 0.25 gives 63.
                        if (cyraRoConcertEntity.getMaskAndroidColor() != null) {
                            int maskColor = ColorUtils.modifyAlpha(ColorUtils.parseColor(cyraRoConcertEntity.getMaskAndroidColor()),
                                    (int) (cyraRoConcertEntity.getMaskAndroidColorAlpha() * 255));
                            concertImageview.setColorFilter(maskColor, PorterDuff.Mode.SRC_ATOP);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the profile row, this starts the detail screen without waiting for a
                // result, so any Context works.
                Intent intent = new Intent(context, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", cyraRoConcertEntity.getId());
                context.startActivity(intent);
            }
        });

    }

}
