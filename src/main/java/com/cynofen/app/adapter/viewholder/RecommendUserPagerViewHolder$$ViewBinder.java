/*
 * Binds the six views a RecommendUserPagerViewHolder uses by looking each up by resource id in the
 * given source and casting it to the field's type, then returns an Unbinder that can later null
 * those fields. bind calls createUnbinder before any lookup, so a subclass overriding
 * createUnbinder decides which Unbinder comes back, and that object clears the fields only once.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class RecommendUserPagerViewHolder$$ViewBinder<T extends RecommendUserPagerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent instead of returning null, and the quoted
    // field name goes into that error; castView then converts to the field's type, for example
    // FrameLayout for imageViewLayout.
    view = finder.findRequiredView(source, R.id.imageview_layout, "field 'imageViewLayout'");
    target.imageViewLayout = finder.castView(view, R.id.imageview_layout, "field 'imageViewLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'subtitleTextView'");
    target.subtitleTextView = finder.castView(view, R.id.sub_title, "field 'subtitleTextView'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.user_name, "field 'userNameTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RecommendUserPagerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: after the first unbind it is null, so a second call
      // throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overriding this lets a subclass clear extra fields, while the final unbind() keeps the null
     * check and the reset of target.
     */
    protected void unbind(T target) {
      target.imageViewLayout = null;
      target.titleTextView = null;
      target.subtitleTextView = null;
      target.imageView = null;
      target.userAvatar = null;
      target.userNameTextView = null;
    }
  }
}
