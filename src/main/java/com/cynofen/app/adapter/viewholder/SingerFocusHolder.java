/*
 * Row for one followed singer; it fills its views the same way as the footer holder but uses its
 * own view ids and does more on a click. A tap first reports the entity to the listener. Then, if
 * the context is AweSomeSearchActivity or SearchSingerActivity, it reads that activity's search
 * box and saves the trimmed text as a search keyword. With any other context, only the listener
 * runs.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.singer.SingerFoucsEntity;
import com.cynofen.app.R;
import com.cynofen.app.callback.SingerFocusItemOnClickListener;
import com.cynofen.app.ui.activity.search.AweSomeSearchActivity;
import com.cynofen.app.ui.activity.search.SearchSingerActivity;

public class SingerFocusHolder extends RecyclerView.ViewHolder {

    private View contentView;
    private Context context;
    TextView tv_singer_name;
    TextView tv_concert_count;
    ImageView iv_singer_head;

    public SingerFocusHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        contentView = itemView;
        tv_singer_name = (TextView) contentView.findViewById(R.id.item_focus_singer_name);
        tv_concert_count = (TextView) contentView.findViewById(R.id.item_focus_singer_count);
        iv_singer_head = (ImageView) contentView.findViewById(R.id.item_focus_singer_iv);
    }

    public void onBindData(final SingerFoucsEntity entity, final SingerFocusItemOnClickListener listener) {
        tv_singer_name.setText(entity.getName());
        tv_concert_count.setText(context.getResources().getString(R.string.singer_focus_have) + entity.getRecent_count() + context.getResources().getString(R.string.singer_focus_concert));
        PicassoUtil.loadPlaceholder(context, entity.getLogo(), R.drawable.cyraro_small_square_holder).into(iv_singer_head);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(entity);
                }
                // The check works only when the holder was built with the activity itself as its
                // context; an application context or a wrapped context skips the saving step.
                if(context instanceof AweSomeSearchActivity) {
                    String key= ((AweSomeSearchActivity) context).getmSearchEditText().getText().toString().trim();
                    // Input that is blank or only whitespace trims to empty and is not saved.
                    if(!TextUtils.isEmpty(key)){
                        ((AweSomeSearchActivity) context).saveSearchKeyWord(key);
                    }
                }

                // Same save step, for the singer search screen.
                if(context instanceof SearchSingerActivity) {
                    String key= ((SearchSingerActivity) context).getmSearchEditText().getText().toString().trim();
                    if(!TextUtils.isEmpty(key)){
                        ((SearchSingerActivity) context).saveSearchKeyWord(key);
                    }
                }
            }
        });

    }


}
