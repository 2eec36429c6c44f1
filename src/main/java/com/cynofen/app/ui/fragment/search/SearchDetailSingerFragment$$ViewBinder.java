/*
 * Binds the four views that the singer search fragment needs onto its fields by resource id, and
 * returns an unbinder that sets those fields back to null. bind looks up each required view in the
 * source, casts it to its field's type and stores it. The unbinder holds the fragment until its
 * first unbind; a second unbind throws.
 */
package com.cynofen.app.ui.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class SearchDetailSingerFragment$$ViewBinder<T extends SearchDetailSingerFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made through a protected factory so that a subclass of this binder can
        // supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // ButterKnife puts the description string into the exception it throws when the view is
        // missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
        target.mRecycleView = (RecyclerView) finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
        target.loadMoreView = (ProgressBar) finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = (LinearLayout) finder.castView(view, R.id.loading_view, "field 'loadingView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchDetailSingerFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first call is what lets this check reject a second unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mRecycleView = null;
            target.emptyLayout = null;
            target.loadMoreView = null;
            target.loadingView = null;
        }
    }
}
