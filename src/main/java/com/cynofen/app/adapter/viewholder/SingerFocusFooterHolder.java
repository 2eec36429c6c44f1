/*
 * RecyclerView footer row for one followed singer, showing the name, a concert count and a logo.
 * The views are found by id once in the constructor. onBindData fills them and sends a tap on the
 * row to SingerFocusItemOnClickListener together with the entity.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.singer.SingerFoucsEntity;
import com.cynofen.app.R;
import com.cynofen.app.callback.SingerFocusItemOnClickListener;

public class SingerFocusFooterHolder extends RecyclerView.ViewHolder {

    private View contentView;
    private Context context;
    TextView tv_singer_name;
    TextView tv_concert_count;
    ImageView iv_singer_head;

    public SingerFocusFooterHolder(Context context, View itemView) {
        super(itemView);
        this.context=context;
        contentView=itemView;
        tv_singer_name = (TextView) contentView.findViewById(R.id.item_focus_singerfooter_name);
        tv_concert_count = (TextView) contentView.findViewById(R.id.item_focus_singerfooter_count);
        iv_singer_head = (ImageView) contentView.findViewById(R.id.item_focus_singerfooter_iv);
    }

    public void onBindData(final SingerFoucsEntity entity, final SingerFocusItemOnClickListener listener) {
        tv_singer_name.setText(entity.getName());
        // The count is joined between the singer_focus_have and singer_focus_concert strings with
        // no spaces added, so a count of 3 gives have + "3" + concert.
        tv_concert_count.setText(context.getResources().getString(R.string.singer_focus_have) + entity.getRecent_count() + context.getResources().getString(R.string.singer_focus_concert));
        // cyraro_small_square_holder is shown while the logo loads.
        PicassoUtil.loadPlaceholder(context, entity.getLogo(), R.drawable.cyraro_small_square_holder).into(iv_singer_head);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap a no-op.
                if (listener != null) {
                    listener.onItemClicked(entity);
                }
            }
        });

    }


}
