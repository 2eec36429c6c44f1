/*
 * Binds the search activity's views for ButterKnife. bind finds the edit text, search button and
 * focus view by id, stores them in the activity's fields, and wires focus changes on the edit text
 * to onSearchEditTextClicked and button clicks to onSearchClicked. The two views that carry
 * listeners are also kept in InnerUnbinder, so unbind can detach their listeners and null the
 * activity fields after the base class has done its own part.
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

public class AweSomeSearchActivity$$ViewBinder<T extends AweSomeSearchActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder below builds an InnerUnbinder, which is the type this cast expects and the
    // one that holds the two view slots set next.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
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
    // DebouncingOnClickListener ignores clicks that follow too quickly on a previous one, so a
    // double tap runs onSearchClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    // The focus view has no listener, so unbind only needs to clear its field.
    target.mFocusableView = finder.findRequiredView(source, R.id.focus_view, "field 'mFocusableView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AweSomeSearchActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    View searchEditTextView;
    View searchButtonView;
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Listeners are removed before the fields are nulled. The anonymous listeners capture target,
     * so leaving them on the views would keep the activity referenced.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      searchEditTextView.setOnFocusChangeListener(null);
      target.mSearchEditText = null;
      searchButtonView.setOnClickListener(null);
      target.mSearchButton = null;
      target.mFocusableView = null;
    }
  }
}
