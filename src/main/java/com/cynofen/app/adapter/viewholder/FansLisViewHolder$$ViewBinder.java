/*
 * Connects a FansLisViewHolder to its layout. bind finds five views by id, casts each one to its
 * field's type and assigns it. It returns an InnerUnbinder that later nulls the same five fields.
 * createUnbinder can be overridden so a subclass can supply its own unbinder.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class FansLisViewHolder$$ViewBinder<T extends FansLisViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong class makes findRequiredView or castView throw, with the
    // quoted field name in the message, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.style, "field 'styleTextView'");
    target.styleTextView = finder.castView(view, R.id.style, "field 'styleTextView'");
    view = finder.findRequiredView(source, R.id.btn_tracking, "field 'trackingBtn'");
    target.trackingBtn = finder.castView(view, R.id.btn_tracking, "field 'trackingBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FansLisViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one already dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageview = null;
      target.vipIcon = null;
      target.nameTextView = null;
      target.styleTextView = null;
      target.trackingBtn = null;
    }
  }
}
