/*
 * Wires the search screen's views onto the activity after the parent binder has bound its own. The
 * text field gets a focus listener and the search button gets a debounced click listener, and both
 * call back into the activity. The returned unbinder keeps the two views that carry listeners so
 * it can detach them, then nulls every field this binder set.
 */
package com.cynofen.app.ui.activity.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class SearchConcertActivity$$ViewBinder<T extends SearchConcertActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast requires the parent's bind to return this binder's InnerUnbinder type, which the
    // createUnbinder override below supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id; the same
    // view is cast into the field and kept for unbinding.
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'mSearchEditText' and method 'onSearchEditTextClicked'");
    target.mSearchEditText = finder.castView(view, R.id.search_edittext, "field 'mSearchEditText'");
    unbinder.searchEditTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onSearchEditTextClicked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onSearchClicked'");
    target.mSearchButton = finder.castView(view, R.id.btn_search, "field 'mSearchButton'");
    unbinder.searchButtonView = view;
    // Debounced, so a burst of taps calls onSearchClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

  protected static class InnerUnbinder<T extends SearchConcertActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    View searchEditTextView;
    View searchButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Listeners are removed through the stored views, because the activity fields are nulled
      // right after.
      super.unbind(target);


      searchEditTextView.setOnFocusChangeListener(null);

      target.mSearchEditText = null;

      searchButtonView.setOnClickListener(null);

      target.mSearchButton = null;
      target.mFocusableView = null;
    }
  }
}
