/*
 * Fills one wanted-concert row of a profile list from a ProfileConcertItem. The constructor binds
 * the annotated views and keeps the Context, which bindData later uses for image loading, strings
 * and starting the detail screen. bindData loads the poster with a rounded placeholder and tints
 * it once loading succeeds. It sends poster taps to the concert detail screen and delete taps to
 * the caller's listener, and shows the recommend label and delete controls only for recommended
 * items.
 */
package com.cynofen.app.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.image.RoundedTransformation;
import com.cyraro.app.lib.model.profile.ProfileConcertItem;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.squareup.picasso.Callback;

public class CyraRoAwesomeWantToViewHolder extends CyraRoAwesomeBaseViewHolder {

    @BindView(R.id.concert_imageview)
    RoundRectangleImageView concertImageview;
    @BindView(R.id.concert_recommend_label)
    FontTextView concertRecommendLabel;
    @BindView(R.id.recommend_delete)
    ImageView recommendDelete;

    private Context context;

    /**
     * The context must be an Activity, because a poster tap casts it in order to start the detail
     * screen for a result.
     */
    public CyraRoAwesomeWantToViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindData(final ProfileConcertItem entity, final View.OnClickListener deleteListener) {
        // The suffix "@420h_282w" is appended to the poster path before loading; fit and
        // centerCrop size the image to the view, and the rounded transformation takes the
        // cyraro_radius dimension as its corner radius.
        PicassoUtil.loadPlaceholder(context, entity.getPoster() + "@" + "420h_282w",
                R.drawable.cyraro_awesome_rectangle_holder)
                .fit()
                .centerCrop()
                .transform(new RoundedTransformation(
                        context.getResources().getDimensionPixelOffset(R.dimen.cyraro_radius), 0))
                .into(concertImageview, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The alpha is a fraction scaled to 0..255 and truncated, so 0.5 gives
                        // 127; the SRC_ATOP filter then paints that color over the loaded image's
                        // pixels only.
                        int maskColor = ColorUtils.modifyAlpha(ColorUtils.parseColor(entity.getMask_android_color()),
                                (int) (entity.getMask_android_color_alpha() * 255));
                        concertImageview.setColorFilter(maskColor, PorterDuff.Mode.SRC_ATOP);
                    }

                    @Override
                    public void onError() {
                        // A failed load drops any tint still on the view.
                        concertImageview.clearColorFilter();
                    }
                });
        concertImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", entity.getId());
                // The result returns to the hosting Activity with request code 30004.
                intent.putExtra("PARA_ENTER_CONCERT_DETAIL_FROM_ACCOUNT", true);
                ((Activity) context).startActivityForResult(intent, 30004);
            }
        });
        recommendDelete.setOnClickListener(deleteListener);

        if (entity.is_recommend()) {
            concertRecommendLabel.setText(context.getString(R.string.cyraro_awesome_account_want_to_recommend_hint));
            concertRecommendLabel.setVisibility(View.VISIBLE);
            recommendDelete.setVisibility(View.VISIBLE);
        } else {
            concertRecommendLabel.setText(context.getString(R.string.cyraro_awesome_account_want_to_recommend_hint));
            concertRecommendLabel.setVisibility(View.GONE);
            recommendDelete.setVisibility(View.GONE);
        }
        // The delete label copies the delete icon's visibility, so both appear or hide together.
        itemView.findViewById(R.id.recommend_delete_label).setVisibility(recommendDelete.getVisibility());
    }

}
