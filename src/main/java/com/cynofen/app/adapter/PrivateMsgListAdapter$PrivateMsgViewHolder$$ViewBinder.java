/*
 * Fills the PrivateMsgViewHolder fields from its row view and clears them again through
 * ButterKnife's ViewBinder and Unbinder interfaces. bind looks up the seven ids with
 * findRequiredView. It casts each view with castView where the field is narrower than View,
 * assigns it, and returns an InnerUnbinder holding the target. unbind nulls the same seven fields.
 */
package com.cynofen.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class PrivateMsgListAdapter$PrivateMsgViewHolder$$ViewBinder<T extends PrivateMsgListAdapter.PrivateMsgViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (FontTextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (FontTextView) finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (FontTextView) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.user_head_icon, "field 'userHeadIcon'");
    target.userHeadIcon = (CircleImageView) finder.castView(view, R.id.user_head_icon, "field 'userHeadIcon'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = (ImageView) finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.readed_label, "field 'readedLabel'");
    // readedLabel is declared as a plain View, so it is assigned without a cast.
    target.readedLabel = view;
    view = finder.findRequiredView(source, R.id.block_status, "field 'blockStatus'");
    target.blockStatus = (FontTextView) finder.castView(view, R.id.block_status, "field 'blockStatus'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can override it to return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrivateMsgListAdapter.PrivateMsgViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once: target is nulled after the fields are cleared, so a second call
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.userName = null;
      target.date = null;
      target.content = null;
      target.userHeadIcon = null;
      target.vipIcon = null;
      target.readedLabel = null;
      target.blockStatus = null;
    }
  }
}
