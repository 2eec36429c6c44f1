/*
 * Holds one music-style cell. The constructor binds the icon and resizes the cell through
 * ScreenUtil. bindData loads the item's tag image into the icon.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.musicstyle.MusicStyleItem;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cynofen.app.R;

public class MusicStyleViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.music_style_icon)
  ImageView musicStyleIcon;

  public MusicStyleViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // The cell's existing layout params are passed to ScreenUtil, and whatever it returns becomes
    // the cell's params.
    itemView.setLayoutParams(
        ScreenUtil.getMusicStyleCellLayoutPara(itemView.getLayoutParams())
    );
  }

  public void bindData(Context context, MusicStyleItem entity) {
    // With a null item or empty tag image nothing loads, so a reused cell keeps the previous icon.
    if (entity != null && !StringUtil.isEmpty(entity.getTagImage())) {
      PicassoUtil.load(context, entity.getTagImage()).into(musicStyleIcon);
    }
  }

}
