/*
 * Shows one profile concert item in a list cell. The poster is loaded with rounded corners and,
 * once loaded, tinted with the item's mask color. Tapping the image opens the concert detail
 * screen. The recommend label and delete button appear only for recommended items, and the delete
 * click is handled by a listener the caller passes in. The constructor binds the views and stores
 * the context that bindData needs, so it must run before any bind.
 */
package com.cynofen.app.adapter.viewholder;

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

public class CyraRoAwesomeBeenViewHolder extends CyraRoAwesomeBaseViewHolder {

  @BindView(R.id.concert_imageview)
  RoundRectangleImageView concertImageview;
  @BindView(R.id.concert_recommend_label)
  FontTextView concertRecommendLabel;
  @BindView(R.id.recommend_delete)
  ImageView recommendDelete;

  private Context context;

  public CyraRoAwesomeBeenViewHolder(Context context, View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = context;
    
  }

  public void bindData(final ProfileConcertItem entity, View.OnClickListener listener) {
    
    PicassoUtil.loadPlaceholder(context, entity.getPoster() + "@420h_282w",
        R.drawable.cyraro_awesome_rectangle_holder)
        .fit()
        .centerCrop()
        .transform(new RoundedTransformation(
            context.getResources().getDimensionPixelOffset(R.dimen.cyraro_radius), 0))
        .into(concertImageview, new Callback() {
          @Override
          public void onSuccess() {
            // The mask alpha is a 0–1 fraction scaled to 0–255 and truncated, so 0.5 gives 127,
            // which modifyAlpha puts on the parsed color.
            int originColor = 
                ColorUtils.parseColor(entity.getMask_android_color());
            int color =
                ColorUtils.modifyAlpha(originColor, (int)(entity.getMask_android_color_alpha() * 255));
            // SRC_ATOP draws the mask color only over the image's own pixels, so the rounded
            // corners stay clear.
            concertImageview.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
          }

          @Override
          public void onError() {
            // A reused cell could still carry the previous item's tint, so a failed load removes
            // it.
            concertImageview.clearColorFilter();
          }
        });

    concertImageview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, ConcertDetailActivity.class);
        // The detail screen receives the concert ID and a true flag under the account-entry key.
        intent.putExtra("PARA_CONCERT_ID_KEY", entity.getId());
        intent.putExtra("PARA_ENTER_CONCERT_DETAIL_FROM_ACCOUNT", true);
        context.startActivity(intent);
      }
    });

    recommendDelete.setOnClickListener(listener);

    if (entity.is_recommend()) {
      concertRecommendLabel.setText(context.getString(R.string.cyraro_awesome_account_been_recommend_hint));
      concertRecommendLabel.setVisibility(View.VISIBLE);
      recommendDelete.setVisibility(View.VISIBLE);
    } else {
      concertRecommendLabel.setText(context.getString(R.string.cyraro_awesome_account_been_recommend_hint));
      concertRecommendLabel.setVisibility(View.GONE);
      recommendDelete.setVisibility(View.GONE);
      
    }
    // This label is not a bound field, so it is looked up on each bind and copies the delete
    // button's visibility, making both appear or vanish together.
    itemView.findViewById(R.id.recommend_delete_label).setVisibility(recommendDelete.getVisibility());
  }

}
