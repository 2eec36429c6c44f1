/*
 * Shows one profile singer item in a list cell. It loads the logo, sets the name, and opens the
 * singer detail screen when the image is tapped. The recommend label and delete button appear only
 * for recommended items. The constructor binds views and keeps the context that bindData uses. The
 * delete listener comes from the caller.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.profile.ProfileSingerItem;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;

public class CyraRoAwesomeSingerViewHolder extends CyraRoAwesomeBaseViewHolder {

  @BindView(R.id.singer_imageview)
  RoundRectangleImageView singerImageview;

  @BindView(R.id.singer_name)
  FontTextView singerName;

  @BindView(R.id.singer_recommend_label)
  FontTextView singerRecommendLabel;

  @BindView(R.id.recommend_delete)
  ImageView recommendDelete;

  private Context context;

  public CyraRoAwesomeSingerViewHolder(Context context, View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.context = context;
  }

  public void bindData(final ProfileSingerItem singerEntity, View.OnClickListener listener) {

    // A size suffix is appended to the logo URL as given. The image is then fitted and
    // center-cropped to the view's measured size.
    PicassoUtil.loadPlaceholder(context, singerEntity.getLogo() + "@282h_282w",
        R.drawable.cyraro_awesome_rectangle_holder)
        .fit()
        .centerCrop()
        .into(singerImageview);

    singerImageview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, SingerDetailActivity.class);
        // Only the singer ID is passed, so the detail screen must load everything else itself.
        intent.putExtra("PARA_SINGER_ID_KEY", singerEntity.getId());
        context.startActivity(intent);
      }
    });

    singerName .setText(singerEntity.getName());

    recommendDelete.setOnClickListener(listener);

    if (singerEntity.is_recommend()) {
      singerRecommendLabel.setVisibility(View.VISIBLE);
      recommendDelete.setVisibility(View.VISIBLE);
    } else {
      singerRecommendLabel.setVisibility(View.GONE);
      recommendDelete.setVisibility(View.GONE);
    }
    // The label is found on every bind and copies the delete button's visibility, keeping the two
    // in step.
    itemView.findViewById(R.id.recommend_delete_label).setVisibility(recommendDelete.getVisibility());
  }

}
