/*
 * Binds the relate-search screen's edit text, pager, search button and focus holder into the
 * activity's package-visible fields, and routes clicks on the button to onSearchClicked. It builds
 * on the parent binder: it calls the parent bind first, then adds its own views to the same
 * unbinder. InnerUnbinder keeps the button view so that unbind can detach the click listener, then
 * clears every field this class set.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class LiveShotRelateSearchActivity$$ViewBinder<T extends LiveShotRelateSearchActivity> extends CyraRoStateActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The parent binds its own views first. The cast relies on the parent returning the object
        // made by the createUnbinder override below, so the two methods must stay paired.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.search_edittext, "field 'mSearchEditText'");
        target.mSearchEditText = finder.castView(view, R.id.search_edittext, "field 'mSearchEditText'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        // The description names both the field and the click method because it is used in the
        // error raised when the view is missing from the layout.
        view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onSearchClicked'");
        target.mSearchButton = finder.castView(view, R.id.btn_search, "field 'mSearchButton'");
        // The view is stored on the unbinder because unbind nulls target.mSearchButton, and the
        // listener still has to be removed through some reference.
        unbinder.searchButtonView = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap does not start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        // mFocusableView is a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.focus_view, "field 'mFocusableView'");
        target.mFocusableView = view;
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends LiveShotRelateSearchActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
        View searchButtonView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.mSearchEditText = null;
            target.mViewPager = null;
            // The listener is removed so the view stops holding the anonymous listener, which
            // refers to the activity.
            searchButtonView.setOnClickListener(null);
            target.mSearchButton = null;
            target.mFocusableView = null;
        }
    }
}
