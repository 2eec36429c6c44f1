package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cynofen.app.R;
import com.cynofen.app.callback.AwesomeAddItemCallback;

/**
 * The trailing "add" cell of the profile sections (been, want to, singers): shows the section's
 * empty-state image and runs the callback (open the search) when tapped.
 */
public class CyraRoAwesomeAddViewHolder extends CyraRoAwesomeBaseViewHolder {

  private ImageView addImageView;

  public CyraRoAwesomeAddViewHolder(Context context, View itemView) {
    super(itemView);
    addImageView = (ImageView) itemView.findViewById(R.id.awesome_add_imageview);
  }

  public void bindData(int drawableRes, final AwesomeAddItemCallback callback) {
    addImageView.setImageResource(drawableRes);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (callback != null) {
          callback.call();
        }
      }
    });
  }
}
