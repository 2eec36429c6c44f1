/*
 * Wires the About screen's protocol text view into its activity. bind finds the view by id, casts
 * it and stores it in tv_Protocol, then returns an unbinder that later sets that field back to
 * null. The unbinder works once: a second unbind call throws IllegalStateException.
 */
package com.cynofen.app.ui.activity.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class AboutCyraroActivity$$ViewBinder<T extends AboutCyraroActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout has no R.id.tv_protocol view; the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_Protocol'");
    target.tv_Protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_Protocol'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AboutCyraroActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check is what rejects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_Protocol = null;
    }
  }
}
