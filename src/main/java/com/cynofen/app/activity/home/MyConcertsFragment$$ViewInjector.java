/*
 * Binds MyConcertsFragment's views from its inflated layout. inject first runs the base fragment's
 * injector so inherited fields are bound, then looks up the container, list and refresh layout by
 * id and casts each into its field. reset clears the inherited fields through the base injector,
 * then nulls these three.
 */
package com.cynofen.app.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewInjector;

public class MyConcertsFragment$$ViewInjector {
    public static void inject(Finder finder, final MyConcertsFragment target, Object source) {
        // The base class injector must run too, because this generated class only covers fields
        // declared in the subclass.
        CyraRoStateFragment$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'mContainerLayout'");
        target.container = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.concert_list, "field 'mRecyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    }

    public static void reset(MyConcertsFragment target) {
        // Mirrors inject: the base fields are cleared first, then the subclass's own fields.
        CyraRoStateFragment$$ViewInjector.reset(target);
        target.container = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
