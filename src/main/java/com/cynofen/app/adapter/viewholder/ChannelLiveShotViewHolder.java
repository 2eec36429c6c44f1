/*
 * Fills one live-shot list row from a CyraRoUgcLiveShotEntity and sends taps on it to the detail
 * list screen. The constructor binds the views with ButterKnife and keeps the given Context.
 * bindData later uses that context both to load the cover through PicassoUtil and to start the
 * next activity. A recycled holder can be bound again, and each bindData call replaces the row's
 * click listener.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.model.liveshot.CyraRoUgcLiveShotEntity;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.liveshot.AweSomeLiveShowListActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity;

public class ChannelLiveShotViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.scene_item_bg) SquareImageView sceneItemBg;
    @BindView(R.id.scene_title) FontTextView sceneTitle;
    @BindView(R.id.attentionCount) FontTextView attentionCount;
    @BindView(R.id.likeCount) FontTextView likeCount;
    @BindView(R.id.commentCount) FontTextView commentCount;
    @BindView(R.id.imageCount) FontTextView imageCount;
    @BindView(R.id.time_city) FontTextView timeCity;

    private Context context;
    private View itemView;

    public ChannelLiveShotViewHolder(Context context,View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context=context;
        this.itemView=itemView;
    }

    /**
     * A null entity skips every view update but still installs a listener that returns at once. A
     * null title, null cover, or missing city or date leaves whatever those views showed before,
     * so a recycled row may keep older content there.
     */
    public void bindData(final CyraRoUgcLiveShotEntity entity){
        if(entity!=null){
            if(entity.getTitle()!=null){
                sceneTitle.setText(entity.getTitle());
            }
            if(entity.getCover()!=null){
                PicassoUtil.loadPlaceholder(context, entity.getCover()
                        , R.drawable.cyraro_big_square_holder).centerCrop().resize(800, 800).into(sceneItemBg);
            }

            // All four counters go through setMyText and are capped at 9999+. The fourth view,
            // imageCount, is filled from the share count.
            setMyText(attentionCount,entity.getViewCount());
            setMyText(likeCount,entity.getLikesCount());
            setMyText(commentCount,entity.getCommentsCount());
            setMyText(imageCount,entity.getShareCount());

            // Both parts must be present. A pub date "A" and a city "B" produce "A.B".
            if(entity.getCity()!=null && entity.getPubDate()!=null){
                timeCity.setText(entity.getPubDate()+"."+entity.getCity());
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity==null){
                    return;
                }
                //在这里刷新一下LiveShow 活动的指数
                if(context instanceof AweSomeLiveShowListActivity){
                    // When the row sits inside AweSomeLiveShowListActivity, that activity is given
                    // the entity id before the detail screen is started.
                    AweSomeLiveShowListActivity liveShowListActivity=(AweSomeLiveShowListActivity)context;
                    liveShowListActivity.updateLiveShotViewCount(entity.getId());
                }


                // The id is stored under the literal key PARA_CONCERT_LIVE_SHOT_INFO_KEY, so
                // LiveShotDetailListActivity must read it with that same key and type.
                Intent intent = new Intent(context, LiveShotDetailListActivity.class);
                intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Values below 10000 print as they are: 9999 shows "9999", and negatives keep their sign. Any
     * value of 10000 or more shows "9999+".
     */
    private void setMyText(TextView tv,int num){
        if(num<10000){
            tv.setText(num+"");
        }else{
            tv.setText("9999+");
        }
    }
}
