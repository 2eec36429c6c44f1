/*
 * Binds the five views a TrackingUserListViewHolder uses by looking up each required id in the
 * source view and casting it to the field's type. It returns an unbinder that later nulls those
 * same fields. bind must run before the holder touches its views, and unbind works only once.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cynofen.app.R;

public class TrackingUserListViewHolder$$ViewBinder<T extends TrackingUserListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory before any lookup, so a subclass binder can
    // supply its own unbinder type and still reuse this bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source view, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.description, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.description, "field 'descriptionTextView'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.btn_tracking, "field 'trackingTextView'");
    target.trackingTextView = finder.castView(view, R.id.btn_tracking, "field 'trackingTextView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return a subclass of InnerUnbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TrackingUserListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind throws instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the holder keeps no view references after unbinding.
     */
    protected void unbind(T target) {
      target.titleTextView = null;
      target.descriptionTextView = null;
      target.imageview = null;
      target.vipIcon = null;
      target.trackingTextView = null;
    }
  }
}
