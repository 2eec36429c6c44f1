/*
 * Wires HeaderViewHolder's muscStepHeaderView field to the view with id musc_step_header_view and
 * returns an unbinder that clears it later. bind looks the view up through the Finder and stores
 * it on the target. The returned InnerUnbinder keeps the holder only until its one allowed unbind
 * call, which nulls the field.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class HeaderViewHolder$$ViewBinder<T extends HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.musc_step_header_view, "field 'muscStepHeaderView'");
    target.muscStepHeaderView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HeaderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder is what makes a repeated unbind hit the check above and throw.
      target = null;
    }

    protected void unbind(T target) {
      target.muscStepHeaderView = null;
    }
  }
}
