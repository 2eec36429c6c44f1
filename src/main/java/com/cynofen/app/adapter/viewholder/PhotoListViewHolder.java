/*
 * Shows a local photo in a three-column grid. The constructor sizes the image as a square one
 * third of the screen width. It also records the cell's original padding. bindData then adjusts
 * padding by column and loads the file at that square size.
 */
package com.cynofen.app.adapter.viewholder;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.liveshot.PhotoEntity;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cynofen.app.R;

public class PhotoListViewHolder extends RecyclerView.ViewHolder {


  @BindView(R.id.imageview)
  ImageView mImageView;
  private int mImageSize;
  private int padding;
  private int mDefaultPaddingLeft, mDefaultPaddingTop, mDefaultPaddingRight, mDefaultPaddingBottom;

  public PhotoListViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    ViewGroup.LayoutParams params = mImageView.getLayoutParams();
    // The image is made square at one third of the screen width, so 1080 gives 360. The existing
    // params object is written in place.
    mImageSize = ScreenUtil.sScreenWidth / 3;
    params.height = mImageSize;
    params.width = mImageSize;
    padding = itemView.getResources().getDimensionPixelOffset(R.dimen.padding_ss);
    // The original padding is kept so bindData can restore it on reused cells that were padded as
    // middle columns.
    mDefaultPaddingLeft = itemView.getPaddingLeft();
    mDefaultPaddingTop = itemView.getPaddingTop();
    mDefaultPaddingRight = itemView.getPaddingRight();
    mDefaultPaddingBottom = itemView.getPaddingBottom();
  }

  public void bindData(PhotoEntity photoEntity) {

    // middle column of the three-column grid gets side padding
    if ((getAdapterPosition() + 1) % 3 == 2) {
      // Position 1 gives (1+1) % 3 == 2, and so do 4 and 7; positions 0 and 2 restore the saved
      // padding. NO_POSITION (-1) gives 0 and so also gets the default. The middle cell's bottom
      // padding is set to 0.
      itemView.setPadding(padding, padding, padding, 0);
    } else {
      itemView.setPadding(mDefaultPaddingLeft, mDefaultPaddingTop, mDefaultPaddingRight,
          mDefaultPaddingBottom);
    }

    // The path is read as a local file and decoded at the cell's square size with a center crop.
    PicassoUtil.loadPlaceholder(itemView.getContext(), Uri.parse("file://" + photoEntity.getPath()))
        .resize(mImageSize, mImageSize)
        .centerCrop()
        .into(mImageView);
  }

  
}
