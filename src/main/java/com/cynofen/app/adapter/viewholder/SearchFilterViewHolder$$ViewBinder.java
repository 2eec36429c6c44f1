/*
 * Binds the title row, title text and tag flow layout of a SearchFilterViewHolder by resource id,
 * casting each to the field's type, and returns an Unbinder that clears those three fields once.
 * createUnbinder runs first, letting a subclass choose the returned Unbinder.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;

public class SearchFilterViewHolder$$ViewBinder<T extends SearchFilterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in the message, so the
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.tag_layout, "field 'mFlowLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SearchFilterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks an already cleared binding, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable so a subclass can null further fields; the final unbind() still handles the
     * check and reset.
     */
    protected void unbind(T target) {
      target.titleLayout = null;
      target.titleTextView = null;
      target.mFlowLayout = null;
    }
  }
}
