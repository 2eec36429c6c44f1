/*
 * Sets each follow tile's height once from the screen width: (width - 40dp) / 2 * 1.54, truncated
 * to int.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.util.ScreenUtil;

public class FollowHolder extends FollowRootHolder {

    public FollowHolder(Context context, View itemView) {
        super(context, itemView);


        //我加入的界面主播关注item 图片大小 (屏幕宽 - 40dp) / 2 * 1.54f；
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        int width = ScreenUtil.sScreenWidth;
        // On a 1080px-wide screen where 1dp is 3px: (1080 - 120) / 2 = 480, and 480 * 1.54 =
        // 739.2, which becomes 739px.
        params.height = (int) ((width - ScreenUtil.dpToPx(40, context.getResources())) / 2 * 1.54f);
        itemView.setLayoutParams(params);
    }
}
