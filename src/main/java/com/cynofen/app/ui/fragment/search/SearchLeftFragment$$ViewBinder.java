/*
 * Binds five layout views of a SearchLeftFragment into its package-visible fields, and clears them
 * again later. bind looks up each view by id in the source through the Finder. It casts the view
 * to the field's type, assigns it, and returns an InnerUnbinder that holds the target. Calling
 * unbind on that object nulls the same five fields. findRequiredView reports a view that is not
 * found, naming the quoted field in its message.
 */
package com.cynofen.app.ui.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;

public class SearchLeftFragment$$ViewBinder<T extends SearchLeftFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is protected, so a subclass binder
    // can return its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tag_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'mHistoryRecyclerView'");
    target.mHistoryRecyclerView = finder.castView(view, R.id.recycleView, "field 'mHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.ll, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll, "field 'linearLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchLeftFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This works once. The first call clears the fields and drops the target reference, so a
     * second call throws IllegalStateException instead of nulling the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind sets. A field added to bind but left out here
     * keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.mTabLayout = null;
      target.mHistoryRecyclerView = null;
      target.framelayout = null;
      target.tvClear = null;
      target.linearLayout = null;
    }
  }
}
