/*
 * Shows one concert as a small card and opens its detail screen on tap. The constructor binds the
 * annotated views and keeps the context. bindData loads the title image, sets the title and a date
 * line, marks the card when the sale status is 4 or 0, and installs the click listener.
 * setIsSearchResult only changes whether a tap also sends a search-result analytics event.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.umeng.analytics.UmengEventUtil;

public class ConcertSmallViewHolder extends RecyclerView.ViewHolder {

    // Bind views
    @BindView(R.id.clickable_view)
    FrameLayout mClickableLayout;



    @BindView(R.id.imageview)
    ImageView mImageView;

    @BindView(R.id.shadow)
    View shadow;

    @BindView(R.id.title)
    FontTextView mTitleTextView;

    @BindView(R.id.status)
    FontTextView status;

    @BindView(R.id.description)
    FontTextView mDesTextView;

    // Field
    private Context mContext;
    /**
     * False unless set. When true, each tap also sends a Click event for search results.
     */
    private boolean mIsSearchResult = false;

    /**
     * Constructor
     *
     * @param view The view
     */
    public ConcertSmallViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = context;
    }

    public void setIsSearchResult(boolean isSearchResult) {
        mIsSearchResult = isSearchResult;
    }

    public void bindData(final ConcertBaseEntity concertBaseEntity) {

        PicassoUtil.loadPlaceholder(mContext, concertBaseEntity.getTitleImage(),
                R.drawable.cyraro_small_square_holder).into(mImageView);

        // An empty short name clears the title text.
        if (!TextUtils.isEmpty(concertBaseEntity.getShortName())) {
            mTitleTextView.setText(concertBaseEntity.getShortName());
        } else {
            mTitleTextView.setText("");
        }
        // The date line is the formatted start date, followed by a dot and the city when a city is
        // present. With no city, only the date shows.
        if (!TextUtils.isEmpty(concertBaseEntity.getCity())){
            mDesTextView.setText(DateUtil.formatDateNewYYMMDD(concertBaseEntity.getConcertDateStart()) + "." + concertBaseEntity.getCity());
        }else{
            mDesTextView.setText(DateUtil.formatDateNewYYMMDD(concertBaseEntity.getConcertDateStart()));
        }
        // Sale status 4: expired, 0: not yet started
        if (concertBaseEntity.getSale_status() == 4) {
            status.setText(R.string.sale_state_expired);
            status.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
        } else if (concertBaseEntity.getSale_status() == 0) {
            status.setText(R.string.sale_state_not_yet_start);
            status.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.INVISIBLE);
            shadow.setVisibility(View.INVISIBLE);
        }

        mClickableLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Image type 18 is set on the bound entity itself, before the whole entity is
                // passed to the detail screen under PARA_CONCERT_BASE_KEY.
                concertBaseEntity.setImageType(18);
                Intent intent = new Intent(mContext, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_BASE_KEY", concertBaseEntity);
                mContext.startActivity(intent);
                if (mIsSearchResult) {
                    UmengEventUtil.sendViewSearchResultAction(mContext, "Click");
                }
            }
        });

    }
}
