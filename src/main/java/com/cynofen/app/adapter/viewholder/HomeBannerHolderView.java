/*
 * Builds a page of the home ad carousel for the ConvenientBanner Holder interface. createView
 * inflates the banner layout and keeps its image view, and UpdateUI must come after it, since it
 * loads each ad's picture into that stored view.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cynofen.app.R;

public class HomeBannerHolderView implements Holder<ConcertAdEntity> {
    private View contentView;
    private ImageView bannerImag;

    @Override
    public View createView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pager_cell_home_ad_banner, null);
        bannerImag = (ImageView) contentView.findViewById(R.id.banner_imag);
        return contentView;
    }

    @Override
    public void UpdateUI(Context context, int position, ConcertAdEntity data) {
        // The picture is resized to 800 by 400 pixels and center-cropped, so the image is not
        // scaled to the view's own size.
        PicassoUtil.loadPlaceholder(context,data.getPicture(),R.drawable.cyraro_rectangle_holder).resize(800, 400).centerCrop().into(bannerImag);
    }
}
