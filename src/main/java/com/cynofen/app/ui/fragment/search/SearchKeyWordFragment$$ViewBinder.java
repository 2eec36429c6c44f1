/*
 * Binds the keyword list of the search keyword fragment by resource id, and returns an unbinder
 * that sets it back to null. The unbinder holds the fragment until its first unbind, and a second
 * call throws.
 */
package com.cynofen.app.ui.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class SearchKeyWordFragment$$ViewBinder<T extends SearchKeyWordFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The description string goes into ButterKnife's exception when the view is missing or is
        // not a RecyclerView.
        view = finder.findRequiredView(source, R.id.search_key_wrod_list, "field 'mKeyWorList'");
        target.mKeyWorList = (RecyclerView) finder.castView(view, R.id.search_key_wrod_list, "field 'mKeyWorList'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchKeyWordFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target becomes null after the first unbind, so this check turns a repeat call into
            // an exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mKeyWorList = null;
        }
    }
}
