/*
 * Binds the avatar, VIP badge and name views of a ConcertUserListViewHolder by id and returns an
 * unbinder that clears those three fields. A missing view, or one of another type, fails when bind
 * runs. The unbinder holds its target until the first unbind, and a second call throws
 * IllegalStateException.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircularImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class ConcertUserListViewHolder$$ViewBinder<T extends ConcertUserListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.<CircularImageView>castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = finder.<ImageView>castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<FontTextView>castView(view, R.id.name, "field 'name'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConcertUserListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields set in bind, so the holder no longer refers to those views.
     */
    protected void unbind(T target) {
      target.imageview = null;
      target.vipIcon = null;
      target.name = null;
    }
  }
}
