/*
 * Binds the single filter list container of the search filter fragment by resource id, and returns
 * an unbinder that nulls it again. The unbinder keeps the fragment until its first unbind, and a
 * later call throws.
 */
package com.cynofen.app.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class SearchFilterFragment$$ViewBinder<T extends SearchFilterFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // ButterKnife throws with this description when the layout has no such view or the view is
        // not a LinearLayout.
        view = finder.findRequiredView(source, R.id.filter_list_layout, "field 'mFilterListLayout'");
        target.mFilterListLayout = (LinearLayout) finder.castView(view, R.id.filter_list_layout, "field 'mFilterListLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchFilterFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind target is null, so this check rejects a second call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mFilterListLayout = null;
        }
    }
}
