/*
 * Butter Knife view binder for the singer pager item. It finds the required image, title and
 * btn_tracking_singer views, casts them to ImageView, TextView and ImageButton, and stores them on
 * the holder. The returned unbinder nulls all three fields and throws IllegalStateException if
 * unbind is called a second time.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class  SingerPagerViewHolder$$ViewBinder<T extends SingerPagerViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    // The cast fails with the quoted field name if a view of a different type sits at that id, so
    // the layout and field types must agree.
    target.imageView = (ImageView) finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.btn_tracking_singer, "field 'trackingButton'");
    target.trackingButton = (ImageButton) finder.castView(view, R.id.btn_tracking_singer, "field 'trackingButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SingerPagerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageView = null;
      target.titleTextView = null;
      target.trackingButton = null;
    }
  }
}
