/*
 * Butter Knife view binder that looks up the required tag_layout view in the source, casts it to
 * FlowLayout and stores it in the holder's flowLayout field. The unbinder it returns later sets
 * that field back to null.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;

public class  SearchKeyWordHotKeywordListViewHolder$$ViewBinder<T extends SearchKeyWordHotKeywordListViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so a layout
    // without tag_layout breaks at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.tag_layout, "field 'flowLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchKeyWordHotKeywordListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind, target is null, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flowLayout = null;
    }
  }
}
