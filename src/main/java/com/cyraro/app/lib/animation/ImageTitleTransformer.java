/*
 * Page transformer that gives one image view a horizontal parallax and slides and fades one title
 * view as pages scroll. Both views are looked up by id in the page on every call. A single offset
 * derived from the position, 1 for the centred page, drives the title's alpha and vertical slide.
 */
package com.cyraro.app.lib.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 *  ViewPager翻页时图片视差移动、标题滑动并淡入淡出的动画
 *
 */
public class ImageTitleTransformer implements ViewPager.PageTransformer {

    private int imageViewId;
    private int titleViewId;
    /**
     * Fraction of the image width used for the parallax shift; 0 disables the shift.
     */
    private float divisor = 0.3f;

    public ImageTitleTransformer(int imageViewId, int titleViewId) {
        this.imageViewId = imageViewId;
        this.titleViewId = titleViewId;
    }

    public float getDivisor() {
        return divisor;
    }

    public void setDivisor(float divisor) {
        this.divisor = divisor;
    }

    @Override
    public void transformPage(View view, float position) {
        View image = view.findViewById(imageViewId);
        View title = view.findViewById(titleViewId);
        float offset;
        float imageW = image.getWidth();
        float imageH = title.getMeasuredHeight();

        // For a page leaving to the left, position -0.5 with divisor 0.3 and a 1000 px image gives
        // translation +150 and offset 0.5, so the image moves against the page.
        if (position > -1 && position < 0) {
            offset = 1 + position;
            image.setTranslationX(-(divisor * position * imageW));

        } else if (position > 0 && position < 1) {
            offset =  1 - position;
            image.setTranslationX(-(divisor * position * imageW));

        } else if (position <= -1) {
            // Beyond one page the offset keeps falling: position -1.5 gives offset 0.5 and
            // translation -150, and offset reaches 0 at -2.
            offset = 2 + position;
            image.setTranslationX(-(divisor * offset * imageW));

        } else if (position >= 1) {
            offset = 2 - position;
            image.setTranslationX(-(divisor * offset * imageW));

        } else {
            offset = 1;
            image.setTranslationX(-(divisor * position * imageW));
        }

        // Uses the title's own measured height, so at offset 0.5 the title sits half its height
        // lower with alpha 0.5.
        title.setTranslationY((1 - offset) * imageH);
        title.setAlpha(offset);
    }
}
