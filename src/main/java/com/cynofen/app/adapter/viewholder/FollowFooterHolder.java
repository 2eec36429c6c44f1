/*
 * Sizes the last row of the follow grid in its constructor: the same tile height as FollowHolder
 * plus 36dp of space below, with no bottom margin.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyraro.app.lib.util.ScreenUtil;

public class FollowFooterHolder extends FollowRootHolder {

    public FollowFooterHolder(Context context, View itemView) {
        super(context, itemView);

        //最后一行距离底部留出36dp的高度
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        /**
         * 我加入的界面主播关注item 图片大小 (屏幕宽 - 40dp) / 2 * 1.54;
         */
        int width = ScreenUtil.sScreenWidth;
        // On a 1080px-wide screen where 1dp is 3px: (1080 - 120) / 2 = 480, times 1.54 is 739.2,
        // cast to 739, plus 108 gives 847px.
        params.height = (int) ((width - ScreenUtil.dpToPx(40, context.getResources())) / 2 * 1.54f) + ScreenUtil
                .dpToPx(36, context.getResources());

        params.bottomMargin = 0;
        itemView.setLayoutParams(params);
    }
}
