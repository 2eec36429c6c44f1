/*
 * Shows one profile live-shot item in a list cell. It loads the cover and chooses which screen a
 * tap opens from the item's flags. It shows the recommend label and delete button for recommended
 * items. It also reveals an overlay for one medium type. The constructor binds the views and
 * stores the context that bindData relies on. Delete clicks go to the listener the caller passes
 * in.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.profile.ProfileLiveShotItem;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalConcertCollectLiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalConcertPostLiveShotActivity;

public class CyraRoAwesomeLiveInViewHolder extends CyraRoAwesomeBaseViewHolder {

  @BindView(R.id.live_in_imageview)
  RoundRectangleImageView liveInImageview;
  @BindView(R.id.live_in_recommend_label)
  FontTextView liveInRecommendLabel;
  @BindView(R.id.recommend_delete)
  ImageView recommendDelete;

  @BindView(R.id.list_asesome_rl)
  RelativeLayout rl;
  @BindView(R.id.hind_view)
  View view_hind;

  private Context context;

  public CyraRoAwesomeLiveInViewHolder(Context context, View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = context;
  }

  public void bindData(final ProfileLiveShotItem liveShotEntity, View.OnClickListener listener) {

    // A null item returns without changes, so a reused cell keeps whatever the previous bind left.
    if (liveShotEntity != null) {
      // The cover is decoded to a fixed 400×400 square and center-cropped, not fitted to the view
      // size.
      PicassoUtil.loadPlaceholder(context, liveShotEntity.getCover(), R.drawable.cyraro_big_square_holder)
          .centerCrop()
          .resize(400, 400)
          .into(liveInImageview);

      liveInImageview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A guru post opens the guru screen with just the shot ID. Otherwise is_tracked picks
          // the collect screen or the post screen, and both also get the current user ID.
          if (liveShotEntity.is_guru_post()) {
            Intent intent = new Intent(context, LiveShotGuruActivity.class);
            intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", liveShotEntity.getId());
            context.startActivity(intent);

          } else {

            if (liveShotEntity.is_tracked()) {
              Intent intent = new Intent(context, PersonalConcertCollectLiveShotActivity.class);
              intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", liveShotEntity.getId());
              intent.putExtra("PARA_USER_ID_KEY", AppUtil.getUserId());
              context.startActivity(intent);
            } else {
              Intent intent = new Intent(context, PersonalConcertPostLiveShotActivity.class);
              intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", liveShotEntity.getId());
              intent.putExtra("PARA_USER_ID_KEY", AppUtil.getUserId());
              context.startActivity(intent);
            }
          }

        }
      });

      recommendDelete.setOnClickListener(listener);

      if (liveShotEntity.is_recommend()) {
        liveInRecommendLabel.setVisibility(View.VISIBLE);
        recommendDelete.setVisibility(View.VISIBLE);
      } else {
        liveInRecommendLabel.setVisibility(View.GONE);
        recommendDelete.setVisibility(View.GONE);
      }
      // This label is looked up on each bind and mirrors the delete button, so both show or hide
      // together.
      itemView.findViewById(R.id.recommend_delete_label).setVisibility(recommendDelete.getVisibility());

      // Medium type 3 shows the overlay at 30% opacity together with the layout. Any other value
      // hides both.
      if (liveShotEntity.getMedium_type() == 3) {
        view_hind.setAlpha(0.3f);
        view_hind.setVisibility(View.VISIBLE);
        rl.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the hidden views' space, so the cell layout does not
        // shift between items.
        rl.setVisibility(View.INVISIBLE);
        view_hind.setVisibility(View.INVISIBLE);
      }
    }
  }

}
