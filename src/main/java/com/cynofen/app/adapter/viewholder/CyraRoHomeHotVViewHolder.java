/*
 * Shows one HotV ad as a cover image and opens it on tap. bindData loads the ad picture with a
 * placeholder, and a tap anywhere on the row launches CyraRoHomeHotVWebViewActivity with the ad
 * entity.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.liveshot.HotVAdsEntity;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.web.CyraRoHomeHotVWebViewActivity;

public class CyraRoHomeHotVViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.cover)
    RoundRectangleImageView cover;

    public CyraRoHomeHotVViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final Context context, final HotVAdsEntity hotVAdsEntity) {
        // A null ad leaves the card untouched, including any click listener from an earlier bind.
        if (hotVAdsEntity == null) {
            return;
        }

        // The picture is loaded with no crop or resize applied here.
        PicassoUtil.loadPlaceholder(context, hotVAdsEntity.getPicture(), R.drawable.cyraro_small_square_holder)
                .into(cover);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CyraRoHomeHotVWebViewActivity.launch(context, hotVAdsEntity);
            }
        });
    }

}
