/*
 * Main row for a post: it shows the poster, the title, the date with the city, capped counters and
 * an optional badge, and opens LiveShotGuruActivity for the post when tapped. The constructor
 * binds the annotated views through ButterKnife. bindData fills the views from an entity and
 * installs the tap handler. When the hosting context is one of two search activities, a tap also
 * saves the trimmed text of that activity's search box as a keyword.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.ui.activity.search.AweSomeSearchActivity;
import com.cynofen.app.ui.activity.search.SearchLiveInActivity;

public class LiveShotSecondGURUVHolder extends RecyclerView.ViewHolder {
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
    @BindView(R.id.live_in_only_tv)
    FontTextView tv_only;

    private Context context;
    private CyraRoCallback callback;

    public LiveShotSecondGURUVHolder(View itemView, Context context, CyraRoCallback callback) {
        super(itemView);
        this.context = context;
        this.callback = callback;
        // Fills the annotated fields that bindData writes to; binding must run before any bindData
        // call.
        ButterKnife.bind(this, itemView);

    }

    public void bindData(final LiveShotsChildSecondEntity entity) {
        // The image is resized to 800x400 and center-cropped, so the poster is always a 2:1 image.
        // cyraro_rectangle_holder shows until it loads.
        PicassoUtil.loadPlaceholder(context, entity.getPoster(), R.drawable.cyraro_rectangle_holder).centerCrop().resize(800, 400).into(ivPoster);
        tv_title.setText(entity.getTitle());
        // Date and city are joined by a dot, so "A" and "B" show as "A.B"; by Java string
        // concatenation a null city shows as "null".
        tv_time.setText(entity.getPub_date() + "." + entity.getCity());
        // Each counter above 9999 is capped: 10000 shows as "9999+", while 9999 itself shows as
        // "9999".
        if (entity.getView_count() > 9999) {
            tv_look.setText("9999+");
        } else {
            tv_look.setText(entity.getView_count() + "");
        }

        if (entity.getLikes_count() > 9999) {
            tv_like.setText("9999+");
        } else {
            tv_like.setText(entity.getLikes_count() + "");
        }

        if (entity.getComments_count() > 9999) {
            tv_comment.setText("9999+");
        } else {
            tv_comment.setText(entity.getComments_count() + "");
        }

        if (entity.getShare_count() > 9999) {
            tv_share.setText("9999+");
        } else {
            tv_share.setText(entity.getShare_count() + "");
        }

        // The badge is shown only for posts flagged by getIs_guru_post. The GONE branch matters
        // because a reused holder may still show the badge from an earlier entity.
        if (entity.getIs_guru_post()) {
            tv_only.setVisibility(View.VISIBLE);
        } else {
            tv_only.setVisibility(View.GONE);
        }

        // A new listener is installed on every bind, so a tap always uses the entity bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveShotGuruActivity.class);
                // The post id travels under this key, and the receiving activity has to read the
                // same key.
                intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getId());
                context.startActivity(intent);
                //搜索框添加搜索记录
                if (context instanceof AweSomeSearchActivity) {
                    // The query is trimmed, and blank text is skipped, so tapping a result after
                    // an empty search records no keyword.
                    String s = ((AweSomeSearchActivity) context).getmSearchEditText().getText().toString().trim();
                    if (!TextUtils.isEmpty(s))
                        ((AweSomeSearchActivity) context).saveSearchKeyWord(s);
                }
                //全局搜索页Live-in入口搜索
                if (context instanceof SearchLiveInActivity) {
                    // Same rule for the Live-in search page; both checks run independently, and
                    // the context is cast only after the instanceof test.
                    String s = ((SearchLiveInActivity) context).getmSearchEditText().getText().toString().trim();
                    if (!TextUtils.isEmpty(s))
                        ((SearchLiveInActivity) context).saveSearchKeyWord(s);
                }

            }
        });
    }
}
