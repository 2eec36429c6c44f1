/*
 * Sets the row height from the screen width, truncated. A 1000 px screen with 40 dp at 100 px
 * gives (1000 − 100) / 2 = 450, and 450 × 1.54 = 693 px.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.util.ScreenUtil;

public class FansHolder extends FansRootHolder {

    public FansHolder( Context context ,View view) {
        super(context, view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) ((ScreenUtil.sScreenWidth - ScreenUtil.dpToPx(40, context.getResources()))/2 * 1.54f);
        view.setLayoutParams(layoutParams);
    }
}
