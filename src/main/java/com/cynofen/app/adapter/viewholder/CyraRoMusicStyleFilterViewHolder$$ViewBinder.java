/*
 * Generated ButterKnife binder for CyraRoMusicStyleFilterViewHolder, with a single text field.
 * bind assigns the field and returns an unbinder that clears it.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

/**
 * Binds CyraRoMusicStyleFilterViewHolder.text to R.id.text. A missing id makes bind throw.
 */
public class CyraRoMusicStyleFilterViewHolder$$ViewBinder<T extends CyraRoMusicStyleFilterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookup, but handed back only if the lookup succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    // The cast fails if R.id.text is not a FontTextView in the layout.
    target.text = finder.castView(view, R.id.text, "field 'text'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CyraRoMusicStyleFilterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is already null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Must mirror every field that bind assigns.
      target.text = null;
    }
  }
}
