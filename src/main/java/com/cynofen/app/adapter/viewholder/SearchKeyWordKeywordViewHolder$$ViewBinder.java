/*
 * Butter Knife view binder for the history keyword row. It finds the required history_title and
 * delete views, casts them to TextView and ImageButton, and assigns them to the holder. The
 * returned unbinder nulls both fields.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class  SearchKeyWordKeywordViewHolder$$ViewBinder<T extends SearchKeyWordKeywordViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails here with the quoted field name, so the row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.history_title, "field 'historyTitleTextView'");
    target.historyTitleTextView = (TextView) finder.castView(view, R.id.history_title, "field 'historyTitleTextView'");
    view = finder.findRequiredView(source, R.id.delete, "field 'imageButton'");
    target.imageButton = (ImageButton) finder.castView(view, R.id.delete, "field 'imageButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchKeyWordKeywordViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a double unbind, because target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.historyTitleTextView = null;
      target.imageButton = null;
    }
  }
}
