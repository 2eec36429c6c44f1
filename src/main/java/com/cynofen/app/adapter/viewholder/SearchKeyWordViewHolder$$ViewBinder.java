/*
 * Butter Knife view binder for the combined search keyword holder. bind looks up four required
 * views (tag_layout, history_title, delete and show_more_title), casts each one to its field's
 * type and assigns it. The source layout must therefore contain all four ids, or binding fails.
 * The returned InnerUnbinder nulls the same four fields once and throws if unbind is called again.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;

public class  SearchKeyWordViewHolder$$ViewBinder<T extends SearchKeyWordViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target so it can clear the fields later, and subclasses can override
    // createUnbinder to supply their own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.tag_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.history_title, "field 'historyTitleTextView'");
    target.historyTitleTextView = (TextView) finder.castView(view, R.id.history_title, "field 'historyTitleTextView'");
    view = finder.findRequiredView(source, R.id.delete, "field 'imageButton'");
    target.imageButton = (ImageButton) finder.castView(view, R.id.delete, "field 'imageButton'");
    view = finder.findRequiredView(source, R.id.show_more_title, "field 'showMoreTextView'");
    target.showMoreTextView = (TextView) finder.castView(view, R.id.show_more_title, "field 'showMoreTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchKeyWordViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind sets; any field added to bind must also be cleared here,
     * or it keeps its view reference.
     */
    protected void unbind(T target) {
      target.flowLayout = null;
      target.historyTitleTextView = null;
      target.imageButton = null;
      target.showMoreTextView = null;
    }
  }
}
