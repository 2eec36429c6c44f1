/*
 * Page transformer for a page with three views found by id. The swipe view gets a horizontal
 * parallax, while the bottom and header views slide away and fade as the page leaves centre. One
 * offset, 1 for the centred page and falling with distance, drives both slides and both alphas.
 * Within one page the swipe view's shift uses the raw position, and beyond one page it uses the
 * offset.
 */
package com.cyraro.app.lib.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager翻页时滑动视图视差移动、底部与头部视图滑动并淡入淡出的动画
 *
 */

public class RecommendUserTransformer implements ViewPager.PageTransformer {
    private int swipeViewId;
    private int bottomViewId;
    private int headerViewId;
    /**
     * Parallax strength as a fraction of the swipe view's width.
     */
    private float divisor = 0.3f;

    public RecommendUserTransformer(int swipeViewId, int bottomViewId, int headerViewId) {
        this.swipeViewId = swipeViewId;
        this.bottomViewId = bottomViewId;
        this.headerViewId = headerViewId;
    }

    public float getDivisor() {
        return divisor;
    }

    public void setDivisor(float divisor) {
        this.divisor = divisor;
    }

    @Override
    public void transformPage(View page, float position) {
        View swipeView = page.findViewById(swipeViewId);
        View bottomView = page.findViewById(bottomViewId);
        View headerView = page.findViewById(headerViewId);

        float offset;
        float swipeW = swipeView.getWidth();
        float bottomH = bottomView.getMeasuredHeight();
        float headerH = headerView.getMeasuredHeight();

        // Position -0.25 with divisor 0.3 and a 400 px swipe view gives offset 0.75 and
        // translation +30.
        if (position > -1 && position < 0) {
            offset = 1 + position;
            swipeView.setTranslationX(-(divisor * position * swipeW));

        } else if (position > 0 && position < 1) {
            offset = 1 - position;
            swipeView.setTranslationX(-(divisor * position * swipeW));

        } else if (position <= -1) {
            offset = 2 + position;
            swipeView.setTranslationX(-(divisor * offset * swipeW));

        } else if (position >= 1) {
            offset = 2 - position;
            swipeView.setTranslationX(-(divisor * offset * swipeW));

        } else {
            offset = 1;
            swipeView.setTranslationX(-(divisor * position * swipeW));
        }

        // At offset 0.75 the bottom view drops a quarter of its height, and the header, through
        // its negated term, rises a quarter of its height. Both get alpha 0.75.
        bottomView.setTranslationY((1 - offset) * bottomH);
        bottomView.setAlpha(offset);

        headerView.setTranslationY(-(1 - offset) * headerH);
        headerView.setAlpha(offset);

    }
}
