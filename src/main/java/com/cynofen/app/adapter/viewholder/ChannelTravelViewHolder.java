/*
 * Renders one travel channel card from a ChannelTravelEntity: a square cover, a trimmed title, an
 * author line with avatar, and four capped counters. The constructor binds the views and keeps the
 * context. It also forces the item into a square as wide as the screen. bindData fills the views
 * and installs two listeners: the avatar listener checks login for the author, and the card
 * listener opens LiveShotGuruActivity. When the entity is present, every text and image view is
 * given a value on each path, so a recycled card does not show the previous card's data.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.liveshot.ChannelTravelEntity;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.util.AccountUtil;

public class ChannelTravelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_head) CircleImageView ivHead;
    @BindView(R.id.title) FontTextView title;
    @BindView(R.id.author) FontTextView author;
    @BindView(R.id.look_count) FontTextView lookCount;
    @BindView(R.id.like_count) FontTextView likeCount;
    @BindView(R.id.comment_count) FontTextView commentCount;
    @BindView(R.id.share_count) FontTextView shareCount;
    @BindView(R.id.bg) ImageView bg;

    private View itemView;
    private Context context;

    /**
     * itemView must already carry layout params, since getLayoutParams is written to directly. For
     * example, it can be inflated against its parent. ScreenUtil.sScreenWidth must already hold
     * the screen width when the first holder is built.
     */
    public ChannelTravelViewHolder(View itemView,Context appContext) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context=appContext;
        this.itemView=itemView;

        ViewGroup.LayoutParams layoutParams=itemView.getLayoutParams();
        layoutParams.width=ScreenUtil.sScreenWidth;
        layoutParams.height=ScreenUtil.sScreenWidth;

        // Setting the params back makes the item request a new layout at the square size.
        itemView.setLayoutParams(layoutParams);
    }

    public void bindData(final ChannelTravelEntity entity){
        if(entity!=null){
            if(entity.getCover()!=null){
                // The cover is center-cropped to an 800 by 800 bitmap. Without a cover, a load
                // with a null path and the placeholder still replaces any image left from an
                // earlier binding.
                PicassoUtil.loadPlaceholder(context,entity.getCover(),R.drawable.cyraro_big_square_holder).centerCrop().resize(800, 800).into(bg);
            }else{
                PicassoUtil.loadPlaceholder(context,null,R.drawable.cyraro_big_square_holder).into(bg);
            }
            if(entity.getTitle()!=null){
                title.setText(entity.getTitle().toString().trim());
            }else{
                title.setText("");
            }
            // Missing user data clears the author text and shows the avatar placeholder.
            if(entity.getUser()!=null){
                if(entity.getUser().getDisplayName()!=null){
                    // Two spaces follow "by", so a display name X gives "by  X".
                    author.setText("by  "+entity.getUser().getDisplayName());
                }else{
                    author.setText("");
                }

                if(entity.getUser().getLogo()!=null){
                    PicassoUtil.loadPlaceholder(context,entity.getUser().getLogo(),R.drawable.cyraro_small_square_holder).into(ivHead);
                }else{
                    PicassoUtil.loadPlaceholder(context,null,R.drawable.cyraro_small_square_holder).into(ivHead);
                }
            }else{
                // With no user, both the author text and the avatar are reset so a recycled card
                // shows neither.
                author.setText("");
                PicassoUtil.loadPlaceholder(context,null,R.drawable.cyraro_small_square_holder).into(ivHead);
            }

            // Same 9999+ cap as the live-shot row, here read through the entity's snake_case
            // getters.
            setMyText(lookCount,entity.getViewed_count());
            setMyText(likeCount,entity.getLikes_count());
            setMyText(commentCount,entity.getComments_count());
            setMyText(shareCount,entity.getShare_count());

        }
        // A tap on the avatar passes the author's id to AccountUtil.checkLogin. With a null entity
        // or user, the tap does nothing.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity!=null && entity.getUser()!=null){
                    AccountUtil.checkLogin(context,entity.getUser().getId());
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity==null){
                    return;
                }
                Intent intent = new Intent(context, LiveShotGuruActivity.class);
                // The id is cast to long before it is stored, so LiveShotGuruActivity has to read
                // a long extra under this key.
                intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY",( long)entity.getId());
                context.startActivity(intent);
            }
        });
    }


    /**
     * Below 10000 the number prints as it is, for example 42 shows "42". At 10000 or more it shows
     * "9999+".
     */
    private void setMyText(TextView tv,int num){
        if(num<10000){
            tv.setText(num+"");
        }else{
            tv.setText("9999+");
        }
    }
}
