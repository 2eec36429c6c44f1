/*
 * Plain holder for one singer page; it is not a RecyclerView.ViewHolder. The constructor binds
 * three views through Butter Knife. bindData sets the name and logo and opens SingerDetailActivity
 * with the entity when the content is tapped. It also shows ic_faved_white when isTracked is true
 * and ic_fav_white otherwise. The tracking button only hands the entity and the button to the
 * callback.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.TrackingSingerCallBack;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;

public class SingerPagerViewHolder {
    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.btn_tracking_singer)
    ImageButton trackingButton;

    View contentView;
    private Context context;


    public SingerPagerViewHolder(Context context, View view){
        ButterKnife.bind(this,view);
        contentView = view;
        this.context = context;
    }

    public void bindData(final SingerBaseEntity singerBaseEntity, final TrackingSingerCallBack trackingSingerCallBack) {
        titleTextView.setText(singerBaseEntity.getStandardName());
        PicassoUtil.loadPlaceholder(context, singerBaseEntity.getLogo()).into(imageView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingerDetailActivity.class);
                // The detail screen gets the entity under the "PARA_SINGER_BASE_KEY" extra, and
                // putExtra needs SingerBaseEntity to be Serializable or Parcelable.
                intent.putExtra("PARA_SINGER_BASE_KEY", singerBaseEntity);
                context.startActivity(intent);
            }
        });

        // Set on every bind, so the icon always reflects the entity most recently passed to
        // bindData.
        trackingButton.setImageResource(singerBaseEntity.isTracked() ? R.mipmap.ic_faved_white : R.mipmap.ic_fav_white);
        trackingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, the tap does nothing; passing the button lets the callback
                // change it.
                if (trackingSingerCallBack != null) {
                    trackingSingerCallBack.onTrackingCliked(singerBaseEntity, trackingButton);
                }
            }
        });

    }

}
