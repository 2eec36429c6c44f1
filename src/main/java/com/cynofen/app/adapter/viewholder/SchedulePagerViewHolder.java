/*
 * Fills one concert cell in a schedule pager: poster, name, an expired-sale label, city and
 * formatted start date. The constructor binds the views and sets the cell height once from the
 * screen width; bindData is then called per concert and wires a click that opens the concert
 * detail screen with the whole entity as an extra.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.TrackingConcertCallBack;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;

public class SchedulePagerViewHolder {

    @BindView(R.id.cell_container)
    FrameLayout cellLayout;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.title)
    FontTextView titleTextView;
    @BindView(R.id.sub_title)
    TextView subtitleTextView;
    @BindView(R.id.city)
    FontTextView city;
    @BindView(R.id.date)
    FontTextView date;
    private Context mContext;

    public SchedulePagerViewHolder(Context context, View view) {
        ButterKnife.bind(this, view);
        this.mContext = context;
        // Reads a static width held by ScreenUtil; the height below is only correct if that value
        // was set before this holder is created.
        int screenWidth = ScreenUtil.sScreenWidth;

        int innerHeight = (int) mContext.getResources().getDimension(R.dimen.list_item_concert_l);
        int height = 0;
        // The cell height is the larger of half the screen width and the list_item_concert_l
        // dimension: a 1080 px screen with a 400 px dimension gives 540, a 720 px screen gives 360
        // and so 400.
        if (screenWidth / 2 > innerHeight) {
            height = screenWidth / 2;
        } else {
            height = innerHeight;
        }

        // Setting the params back after changing height makes the layout apply the new value.
        ViewGroup.LayoutParams para = cellLayout.getLayoutParams();
        para.height = height;
        cellLayout.setLayoutParams(para);
    }


    public void bindData(final ConcertBaseEntity concertBaseEntity, TrackingConcertCallBack trackingConcertCallBack) {
        // A null entity leaves the cell showing whatever it had before.
        if (concertBaseEntity != null) {
            PicassoUtil.loadPlaceholder(mContext, concertBaseEntity.getTitleImage(), R.drawable.cyraro_rectangle_holder).into(imageView);
            titleTextView.setText(concertBaseEntity.getName());
            // sale status 4: sale has expired
            if (concertBaseEntity.getSale_status() == 4) {
                subtitleTextView.setText(R.string.sale_state_expired);
                subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the subtitle's space, so the layout does not
                // shift between expired and other cells.
                subtitleTextView.setVisibility(View.INVISIBLE);
            }
            // A null or empty city is written as an empty string so a recycled cell does not keep
            // the previous concert's city.
            if (!StringUtil.isEmpty(concertBaseEntity.getCity())) {
                city.setText(concertBaseEntity.getCity());
            } else {
                city.setText("");
            }
            date.setText(DateUtil.formatDateNewYYMMDD(concertBaseEntity.getConcertDateStart()));

            cellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Intent intent = new Intent(mContext, ConcertDetailActivity.class);
                    // The whole entity goes in the intent, so it must be a type an Intent extra
                    // accepts.
                    intent.putExtra("PARA_CONCERT_BASE_KEY", concertBaseEntity);
                    mContext.startActivity(intent);

                }
            });
            // The concert name doubles as the poster's accessibility description.
            imageView.setContentDescription(concertBaseEntity.getName());

        }
    }
}
