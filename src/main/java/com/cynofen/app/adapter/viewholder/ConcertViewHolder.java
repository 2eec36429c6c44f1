/*
 * Shows one concert card in a RecyclerView list. The constructor binds the annotated view fields,
 * then resizes the row and the action button through ScreenUtil. The fields must be bound first
 * because the button is read right after binding. One bindData fills the card from a
 * ConcertBaseEntity and leaves clicks to a listener the caller supplies. The other fills it from a
 * ConcertChannelEntity, hides the action button and opens ConcertDetailActivity itself on tap.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.concert.ConcertChannelEntity;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;

public class ConcertViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.title)
    FontTextView titleTextView;

    @BindView(R.id.venue_address)
    FontTextView locationTextView;

    @BindView(R.id.date)
    FontTextView dateTextView;

    @BindView(R.id.action_image)
    ImageButton mActionImageButton;

    @BindView(R.id.distance)
    TextView mDistanceTextView;

    /**
     * Kept for image loading, resource lookups and, in the channel bindData, starting the detail
     * screen.
     */
    private Context mContext;

    public ConcertViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = context;
        // getDimension returns pixels as a float, and the cast drops the fraction, so 180.75 px
        // becomes a 180 px row height.
        int height = (int) (mContext.getResources().getDimension(R.dimen.list_item_concert_l));

        view.setLayoutParams(ScreenUtil.getConcertCellLayoutPara(view.getLayoutParams(), height));
        mActionImageButton.setLayoutParams(ScreenUtil.getActionImagePara(mActionImageButton.getLayoutParams()));

    }

    /**
     * Binds a home concert row (poster, name, city, start date); a tap goes to the listener.
     */
    public void bindData(@NonNull ConcertBaseEntity entity, View.OnClickListener listener) {
        PicassoUtil.loadPlaceholder(mContext, entity.getTitleImage(), R.drawable.cyraro_rectangle_holder).fit().centerCrop().into(imageView);
        titleTextView.setText(entity.getName());
        locationTextView.setText(entity.getCity());
        dateTextView.setText(DateUtil.formatDate(entity.getConcertDateStart()));
        // Both bindData methods hide the distance label, whatever the recycled view showed before.
        mDistanceTextView.setVisibility(View.GONE);
        // This replaces any listener a previous bind attached to itemView, so passing null leaves
        // the row without a click handler.
        itemView.setOnClickListener(listener);
    }

    public void bindData(@NonNull final ConcertChannelEntity entity) {

        // The background, the text visibility and the fade are reapplied on every channel bind
        // because the view may be recycled from a row bound with other state.
        infoLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_shadow_black));
        titleTextView.setVisibility(View.VISIBLE);
        locationTextView.setVisibility(View.VISIBLE);
        dateTextView.setVisibility(View.VISIBLE);
        AnimatorUtil.fadeView(infoLayout, 0, 2000);

        PicassoUtil.loadPlaceholder(mContext, entity.getPoster(), R.drawable.cyraro_rectangle_holder).fit().centerCrop().into(imageView);
        titleTextView.setText(entity.getName());
        locationTextView.setText(entity.getCity());
        dateTextView.setText(entity.getDates());

        mActionImageButton.setVisibility(View.GONE);
        mDistanceTextView.setVisibility(View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the captured entity when the tap happens and is sent as a
                // long extra, so the receiver must read PARA_CONCERT_ID_KEY with a long getter.
                long concertId = Long.valueOf(entity.getId());
                Intent intent = new Intent(mContext, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", concertId);
                mContext.startActivity(intent);
            }
        });
    }
}
