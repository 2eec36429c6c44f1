/*
 * Binds SearchActivity's views and listeners on top of the parent binder. bind looks up each
 * required view and casts it into the target's fields. It sends the search field's focus changes
 * and the search button's clicks to the activity, then returns an unbinder. The unbinder keeps the
 * two views that carry listeners, so unbind can detach those listeners and null every field set
 * here.
 */
package com.cynofen.app.ui.activity.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class SearchActivity$$ViewBinder<T extends SearchActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent's bind creates the unbinder through createUnbinder, which is overridden below, so
    // this cast to this class's InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'mSearchEditText' and method 'onSearchEditTextClicked'");
    target.mSearchEditText = finder.castView(view, R.id.search_edittext, "field 'mSearchEditText'");
    // Kept so unbind can remove the focus listener later.
    unbinder.searchEditTextView = view;
    ((View) view).setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Forwards only the has-focus flag: p1 is true when the field gains focus and false when
        // it loses it.
        target.onSearchEditTextClicked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onSearchClicked'");
    target.mSearchButton = finder.castView(view, R.id.btn_search, "field 'mSearchButton'");
    unbinder.searchButtonView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.focus_view, "field 'mFocusableView'");
    target.mFocusableView = view;
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    View searchEditTextView;

    View searchButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Calls the parent's unbind first, then detaches both listeners and clears the four fields so
     * the activity no longer refers to these views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      searchEditTextView.setOnFocusChangeListener(null);

      target.mSearchEditText = null;
      target.mViewPager = null;

      searchButtonView.setOnClickListener(null);

      target.mSearchButton = null;
      target.mFocusableView = null;
    }
  }
}
