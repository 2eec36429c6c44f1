/*
 * Holds the views of one concert cell and fills them from a ConcertBaseEntity. The constructor
 * injects the views from the item view and then sets the cell's height. bind later loads the title
 * image, sets the click listener and writes the name, city and formatted start date.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class ConcertPagerViewAttacher {

    FrameLayout cellLayout;
    ImageView imageView;
    FontTextView titleTextView;
    TextView locationTextView;
    FontTextView dateTextView;

    private Context context;

    public ConcertPagerViewAttacher(Context context,View itemView) {
        // Must run first, because cellLayout is read below and is only assigned by this injection.
        ButterKnife.inject(this,itemView);
        this.context=context;
        // Cell height is half the screen width, but never below the default height
        int height;
        int screenWidth = ScreenUtil.screenWidth;
        int defaultHeight = (int) context.getResources().getDimension(R.dimen.list_item_concert_l);
        // Uses integer division. With a 1080-pixel screen width and a 600-pixel default, 540 is
        // not greater, so the height is 600; with a 1440 width it is 720.
        if (screenWidth / 2 > defaultHeight) {
            height = screenWidth / 2;
        } else {
            height = defaultHeight;
        }

        ViewGroup.LayoutParams layoutParams = cellLayout.getLayoutParams();
        layoutParams.height = height;

        cellLayout.setLayoutParams(layoutParams);
    }

    public void bind(ConcertBaseEntity entity,View.OnClickListener listener){
        // A null entity leaves the cell as inflated, with no image, text or click listener.
        if (entity != null) {
            PicassoUtil.load(context, entity.getTitleImage())
                    .into(imageView);
            cellLayout.setOnClickListener(listener);
            titleTextView.setText(entity.getName());
            locationTextView.setText(entity.getCity());
            dateTextView.setText(DateUtil.formatDate(entity.getConcertDateStart()));

            imageView.setContentDescription(entity.getName());
        }
    }

}
