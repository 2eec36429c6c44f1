/*
 * Footer row that shows one post's poster, title, publish date and four counters, and forwards
 * taps on the row to the callback it was built with. The constructor stores the context and the
 * callback, then fills the annotated view fields through ButterKnife. bindData fills those views
 * from an entity and can run again each time the holder is reused.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.callback.CyraRoCallback;

public class LiveShotSecondGURUFooterVHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.live_in_god_title)
    FontTextView tv_title;
    @BindView(R.id.live_in_time)
    FontTextView tv_time;
    @BindView(R.id.live_in_god_icon)
    ImageView ivPoster;
    @BindView(R.id.live_in_god_look)
    FontTextView tv_look;
    @BindView(R.id.live_in_god_like)
    FontTextView tv_like;
    @BindView(R.id.live_in_god_comment)
    FontTextView tv_comment;
    @BindView(R.id.live_in_god_share)
    FontTextView tv_share;

    private Context context;
    private CyraRoCallback callback;

    public LiveShotSecondGURUFooterVHolder(View itemView, Context context, CyraRoCallback callback) {
        super(itemView);
        this.context = context;
        this.callback = callback;
        // Fills the annotated fields; bindData relies on them being non-null, so binding must
        // happen here in the constructor.
        ButterKnife.bind(this, itemView);

    }

    public void bindData(final LiveShotsChildSecondEntity entity) {
        // Only the poster URL is given here: no placeholder id, resize or crop, unlike the main
        // row holder.
        PicassoUtil.loadPlaceholder(context, entity.getPoster()).into(ivPoster);

        tv_title.setText(entity.getTitle());
        tv_time.setText(entity.getPub_date());
        // Counts appear as plain numbers with no cap, so 12345 shows as "12345".
        tv_look.setText(entity.getView_count() + "");
        tv_like.setText(entity.getLikes_count() + "");
        tv_comment.setText(entity.getComments_count() + "");
        tv_share.setText(entity.getShare_count() + "");


        // Each bind installs a new listener that replaces the previous one; with a null callback a
        // tap does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.call();
            }
        });
    }
}
