/*
 * Page transformer that shifts one child view of each page horizontally, against the page's scroll
 * direction while the page is within one page of centre. The child is looked up by id on every
 * call, so an id set through setChildViewId applies from the next transform. Offset here only
 * feeds the shift beyond one page.
 */
package com.cyraro.app.lib.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 将子视图向ViewPager的移动方向的反向移动
 *
 */
public class ReverseChildTransformer implements ViewPager.PageTransformer {

    private int childViewId;
    /**
     * Fraction of the child's width moved per unit of position, with 0.3 as the default.
     */
    private float divisor = 0.3f;

    public ReverseChildTransformer(int childViewId) {
        this.childViewId = childViewId;
    }

    public int getChildViewId() {
        return childViewId;
    }

    public void setChildViewId(int childViewId) {
        this.childViewId = childViewId;
    }

    public float getDivisor() {
        return divisor;
    }

    public void setDivisor(float divisor) {
        this.divisor = divisor;
    }

    @Override
    public void transformPage(View view, float position) {
        View childView = view.findViewById(childViewId);

        float offset;
        float width = childView.getWidth();

        // Position -0.5 with a 600 px child gives translation -(0.3 × -0.5 × 600) = +90, so the
        // child moves right while the page moves left.
        if (position > -1 && position < 0) {
            offset = 1 + position;
            childView.setTranslationX(-(divisor * position * width));

        } else if (position > 0 && position < 1) {
            offset = 1 - position;
            childView.setTranslationX(-(divisor * position * width));

        } else if (position <= -1) {
            offset = 2 + position;
            childView.setTranslationX(-(divisor * offset * width));

        } else if (position >= 1) {
            // Position 1.5 gives offset 0.5 and translation -90 for the same child.
            offset = 2 - position;
            childView.setTranslationX(-(divisor * offset * width));

        } else {
            // At exactly position 0 the translation is zero.
            offset = 1;
            childView.setTranslationX(-(divisor * position * width));
        }
    }
}
