/*
 * Connects MsgListViewHolder's fields to views found by resource id and returns an unbinder that
 * clears them. bind looks up each of the eight required views in source and casts all but one of
 * them to the field's declared type. A missing view or a wrong type is reported with the field
 * description string. InnerUnbinder holds the target until unbind, which nulls the eight fields
 * and then drops the target.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class MsgListViewHolder$$ViewBinder<T extends MsgListViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'mImageview'");
    target.mImageview = finder.castView(view, R.id.imageview, "field 'mImageview'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.btn_tracking, "field 'mBtnTracking'");
    target.mBtnTracking = finder.castView(view, R.id.btn_tracking, "field 'mBtnTracking'");
    view = finder.findRequiredView(source, R.id.readed_label, "field 'mReadedLabel'");
    // mReadedLabel is declared as a plain View, so the found view is stored without a cast.
    target.mReadedLabel = view;
    return inner;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MsgListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImageview = null;
      target.vipIcon = null;
      target.mTitle = null;
      target.action = null;
      target.mDescription = null;
      target.mDate = null;
      target.mBtnTracking = null;
      target.mReadedLabel = null;
    }
  }
}
