/*
 * Wires the singer search screen's views to its activity. bind first runs the parent binder, then
 * finds the search text field, the search button and a focus-holder view in the source and stores
 * them in the target's fields. It attaches a focus listener and a debounced click listener that
 * forward to the activity's handlers. The returned InnerUnbinder keeps the two views that have
 * listeners, and its unbind removes those listeners and clears all three fields.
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

public class SearchSingerActivity$$ViewBinder<T extends SearchSingerActivity> extends CyraRoStateActivity$$ViewBinder<T> {

  /**
   * Keeps the views that got listeners, so unbind can detach them without looking them up again.
   */
  protected static class InnerUnbinder<T extends SearchSingerActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    View searchEditView;

    View searchButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // The listener is detached through the stored view rather than the target field, which is
      // nulled on the next line.
      this.searchEditView.setOnFocusChangeListener(null);
      target.mSearchEditText = null;

      this.searchButtonView.setOnClickListener(null);
      target.mSearchButton = null;

      target.mFocusableView = null;


    }
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent's result is cast to this class's InnerUnbinder so the views that get listeners
    // can be recorded on it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'mSearchEditText' and method 'onSearchEditTextClicked'");
    target.mSearchEditText = (EditText) finder.castView(view, R.id.search_edittext, "field 'mSearchEditText'");
    unbinder.searchEditView = view;
    // This fires on both gaining and losing focus, not only on taps; hasFocus is passed through
    // unchanged.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSearchEditTextClicked(hasFocus);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onSearchClicked'");
    target.mSearchButton = (ImageButton) finder.castView(view, R.id.btn_search, "field 'mSearchButton'");
    unbinder.searchButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick burst of taps calls
    // onSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    // This view gets no listener; the activity moves focus here to take it away from the text
    // field.
    view = finder.findRequiredView(source, R.id.focus_view, "field 'mFocusableView'");
    target.mFocusableView = view;

    return unbinder;
  }


}
