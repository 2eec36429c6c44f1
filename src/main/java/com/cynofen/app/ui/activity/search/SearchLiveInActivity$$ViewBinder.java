/*
 * Binds three views from SearchLiveInActivity's layout to its fields and sends focus and click
 * events from two of them to its handlers, on top of the base activity binder. bind finds each
 * view by id, casts it, assigns it and attaches a listener. The InnerUnbinder it returns keeps the
 * two views that have listeners, so unbind can later remove those listeners and clear all three
 * fields.
 */
package com.cynofen.app.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class SearchLiveInActivity$$ViewBinder<T extends SearchLiveInActivity> extends CyraRoStateActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The base binder runs first and builds the unbinder through createUnbinder, which this
        // class overrides, so the cast to this InnerUnbinder holds.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.search_edittext, "field 'mSearchEditText' and method 'onSearchEditTextClicked'");
        target.mSearchEditText = (EditText) finder.castView(view, R.id.search_edittext, "field 'mSearchEditText'");
        // Kept on the unbinder so unbind can remove the listener from this exact view.
        unbinder.searchEditTextView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onSearchEditTextClicked(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onSearchClicked'");
        target.mSearchButton = (ImageButton) finder.castView(view, R.id.btn_search, "field 'mSearchButton'");
        unbinder.searchButtonView = view;
        // The debouncing listener drops a repeat click that arrives before the earlier one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        // Only a field is bound here; with no listener attached, the unbinder does not need to
        // keep this view.
        view = finder.findRequiredView(source, R.id.focus_view, "field 'mFocusableView'");
        target.mFocusableView = view;
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SearchLiveInActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
        View searchEditTextView;
        View searchButtonView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base views are released first, then this class's two listeners are removed and its
            // three fields nulled.
            super.unbind(target);
            searchEditTextView.setOnFocusChangeListener(null);
            target.mSearchEditText = null;
            searchButtonView.setOnClickListener(null);
            target.mSearchButton = null;
            target.mFocusableView = null;
        }
    }
}
