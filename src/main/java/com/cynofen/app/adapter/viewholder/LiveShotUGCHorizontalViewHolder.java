/*
 * Shows one square cell of the horizontal user-post strip. The constructor sizes the cell from the
 * strip width. bindData loads the poster into iv, chooses which of the four image views are
 * visible from the entry's id and medium type, and sets a tap handler that opens LiveShotActivity
 * for real entries.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.liveshot.LiveShotUGCSecondEntity;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cynofen.app.R;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.ui.activity.liveshot.LiveShotActivity;

public class LiveShotUGCHorizontalViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private ImageView iv;
    private ImageView iv_play;
    private ImageView hind_view;
    private final ImageView iv_empty;
    /**
     * Holds the same view that the superclass keeps as itemView, since the constructor stores the
     * argument it also passes to super.
     */
    private View itemView;
    private CyraRoCallback callback;

    public LiveShotUGCHorizontalViewHolder(View itemView, Context context, int recyclerViewWidth) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        iv = (ImageView) itemView.findViewById(R.id.iv);
        iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
        hind_view = (ImageView) itemView.findViewById(R.id.hind_view);
        iv_empty = (ImageView) itemView.findViewById(R.id.empty_iv);

        // itemView must already have layout params, as it does when inflated with its parent. The
        // computed width is copied to the height so every cell is square and matches the strip
        // height set by the row holder.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ScreenUtil.getLiveInUgcItemWidth(context, recyclerViewWidth);
        layoutParams.height = layoutParams.width;
        itemView.setLayoutParams(layoutParams);

    }

    public void bindData(final LiveShotUGCSecondEntity entity) {
        if (!StringUtil.isEmpty(entity.getPoster())) {
            // Appends a size suffix to the poster URL and resizes and center-crops the image to
            // 225 by 225 pixels. An empty poster loads null, so only the placeholder is drawn.
            PicassoUtil.loadPlaceholder(context, entity.getPoster() + "@225h_225w", R.drawable.cyraro_small_square_holder)
                    .centerCrop().resize(225, 225).into(iv);
        } else {
            PicassoUtil.loadPlaceholder(context, null, R.drawable.cyraro_small_square_holder).into(iv);
        }
        // an id of -1 marks an empty placeholder item
        if (entity.getMedium_type() == 3 && entity.getId()!=-1l) {
            iv.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.VISIBLE);
            hind_view.setVisibility(View.VISIBLE);
            iv_empty.setVisibility(View.INVISIBLE);
        } else if(entity.getId()!=-1l){
            iv.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.INVISIBLE);
            hind_view.setVisibility(View.INVISIBLE);
            iv_empty.setVisibility(View.INVISIBLE);
        }else{
            iv_empty.setVisibility(View.VISIBLE);
            iv.setVisibility(View.INVISIBLE);
            iv_play.setVisibility(View.INVISIBLE);
            hind_view.setVisibility(View.INVISIBLE);
        }

        // Reset on each bind so the handler opens the entry now shown. Taps on the placeholder are
        // ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(entity.getId()!=-1l) {
                    Intent intent = new Intent(context, LiveShotActivity.class);
                    intent.putExtra("PARA_LIVE_SHOT_ID_KEY", entity.getId());
                    context.startActivity(intent);
                }
            }
        });
    }
}
