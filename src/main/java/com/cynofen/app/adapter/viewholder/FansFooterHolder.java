/*
 * Sets the footer height to (screen width − 40 dp) / 2 × 1.54, truncated. With a 1080 px screen
 * and 40 dp at 120 px, that is 480 × 1.54 = 739 px.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.util.ScreenUtil;

public class FansFooterHolder extends FansRootHolder {

    public FansFooterHolder(Context context, View view) {
        super(context ,view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) ((ScreenUtil.sScreenWidth - ScreenUtil.dpToPx(40, context.getResources()))/2 * 1.54f);
        view.setLayoutParams(layoutParams);
    }
}
