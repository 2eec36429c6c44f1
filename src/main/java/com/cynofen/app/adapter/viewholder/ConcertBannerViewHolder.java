/*
 * Shows concert ads in a paging banner inside a recycler list row. The constructor binds the
 * banner, sizes the row from a dimension resource, and gives setPages one list that the holder
 * keeps for its whole life. bindData refills that same list in place and calls
 * notifyDataSetChanged instead of passing a new list. Paging, looping and the page dots are turned
 * on only when more than one ad is present, and startTurning and stopTurning let the owner start
 * or pause paging.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cynofen.app.R;

import java.util.ArrayList;
import java.util.List;

public class ConcertBannerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.banner)
    ConvenientBanner banner;

    /**
     * This is the exact list passed to setPages in the constructor. bindData clears and refills
     * it, and never replaces it, so the banner keeps working on the same object.
     */
    private List<ConcertAdEntity> concertAdEntities;
    private Context context;

    /**
     * Constructor
     *
     * @param view The view
     */
    public ConcertBannerViewHolder(Context context, View view) {
        super(view);

        // Must run before the banner is used below, since it is what fills the banner field.
        ButterKnife.bind(this, view);

        this.context = context;

        // The row size comes from ScreenUtil, given the current layout params and the
        // list_item_concert_l dimension cut to whole pixels by the int cast.
        view.setLayoutParams(
                ScreenUtil.getConcertCellLayoutPara(
                        view.getLayoutParams(),
                        (int) context.getResources().getDimension(R.dimen.list_item_concert_l))
        );

        concertAdEntities = new ArrayList<>();
        banner.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {

            @Override
            public HomeBannerHolderView createHolder() {
                return new HomeBannerHolderView();
            }

        }, concertAdEntities).setPageIndicator(new int[]{
                R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused
        });
    }

    /**
     *
     * @param concertAdEntities The list
     */
    public void bindData(final List<ConcertAdEntity> concertAdEntities, final OnItemClickListener listener) {

        // Clear the pre load ads list
        if (this.concertAdEntities != null) {
            // Cleared first so ads from the previous bind never stay on a recycled row.
            this.concertAdEntities.clear();
        }

        // A null or empty list hides the banner with GONE and drops the click listener. The list
        // was already cleared above, so notifyDataSetChanged leaves the banner with no pages.
        if (concertAdEntities != null && concertAdEntities.size() > 0) {
            this.banner.setVisibility(View.VISIBLE);
            this.banner.setOnItemClickListener(listener);
            this.concertAdEntities.addAll(concertAdEntities);
            this.banner.notifyDataSetChanged();
        } else {

            // Set the click callback to null
            this.banner.setOnItemClickListener(null);
            this.banner.notifyDataSetChanged();
            this.banner.setVisibility(View.GONE);
        }

        // Show the indicator and can turning only if there are more than 1 ads
        if (this.concertAdEntities.size() > 1) {
            startTurning();
            this.banner.setCanLoop(true);
            this.banner.setPointViewVisible(true);
        } else {
            this.banner.setCanLoop(false);
            this.banner.setPointViewVisible(false);
        }
    }

    // Start turning the ADs
    public void startTurning() {
        if (this.banner != null) {
            // 3000L is the paging interval passed to the banner.
            this.banner.startTurning(3000L);
        }
    }

    // Stop turning the ADs
    public void stopTurning() {
        // The null check lets this run safely even when the banner field is not set.
        if (banner != null) {
            banner.stopTurning();
        }
    }
}
