/*
 * Binds the six views a SchedulePagerViewHolder uses by looking each up by resource id in the
 * source and casting it to the field's type, then returns an Unbinder that later nulls them.
 * createUnbinder runs before the lookups, so a subclass overriding it chooses the returned
 * Unbinder; that Unbinder clears the fields once and throws on a second call.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class SchedulePagerViewHolder$$ViewBinder<T extends SchedulePagerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cell_container, "field 'cellLayout'");
    target.cellLayout = finder.castView(view, R.id.cell_container, "field 'cellLayout'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    // titleTextView, city and date are declared as FontTextView, so castView checks the view
    // against that type rather than a plain TextView.
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'subtitleTextView'");
    target.subtitleTextView = finder.castView(view, R.id.sub_title, "field 'subtitleTextView'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SchedulePagerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the fields were already cleared, so a repeated unbind throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field so the holder drops its view references; subclasses can override this
     * to clear more, while unbind() stays final.
     */
    protected void unbind(T target) {
      target.cellLayout = null;
      target.imageView = null;
      target.titleTextView = null;
      target.subtitleTextView = null;
      target.city = null;
      target.date = null;
    }
  }
}
