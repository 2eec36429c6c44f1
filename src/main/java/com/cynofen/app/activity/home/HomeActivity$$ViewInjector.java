/*
 * Binds the two views HomeActivity needs from its layout. inject looks each one up by id through
 * the finder, using the required-view lookup, and casts it into the matching field. reset nulls
 * both fields again.
 */
package com.cynofen.app.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.cynofen.app.R;

public class HomeActivity$$ViewInjector {
    public static void inject(Finder finder, final HomeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.viewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.expanded_image, "field 'mExpandedImageView'");
        target.expandedImageView = (ImageView) view;
    }

    public static void reset(HomeActivity target) {
        target.viewPager = null;
        target.expandedImageView = null;
    }
}
