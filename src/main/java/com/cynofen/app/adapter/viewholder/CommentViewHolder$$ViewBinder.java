/*
 * Attaches the six views of a comment row to a CommentViewHolder through ButterKnife's Finder and
 * returns an Unbinder that clears them. bind creates the unbinder, then resolves each id in turn,
 * starting with the clickable cell. Later, a single unbind call releases all six fields.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView makes each id mandatory, so a comment layout without one of them fails at
   * bind time. The quoted name identifies the field in that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.clickable_view, "field 'mCellLayout'");
    target.mCellLayout = finder.castView(view, R.id.clickable_view, "field 'mCellLayout'");
    view = finder.findRequiredView(source, R.id.user_head_icon, "field 'mCircleImageView'");
    target.mCircleImageView = finder.castView(view, R.id.user_head_icon, "field 'mCircleImageView'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.review_content, "field 'mContentTextView'");
    target.mContentTextView = finder.castView(view, R.id.review_content, "field 'mContentTextView'");
    view = finder.findRequiredView(source, R.id.review_user_name, "field 'mReviewUserNameTextView'");
    target.mReviewUserNameTextView = finder.castView(view, R.id.review_user_name, "field 'mReviewUserNameTextView'");
    view = finder.findRequiredView(source, R.id.review_date, "field 'mReviewDateTextView'");
    target.mReviewDateTextView = finder.castView(view, R.id.review_date, "field 'mReviewDateTextView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind is allowed. A second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * All six fields are nulled so the holder drops its references to the row's views.
     */
    protected void unbind(T target) {
      target.mCellLayout = null;
      target.mCircleImageView = null;
      target.vipIcon = null;
      target.mContentTextView = null;
      target.mReviewUserNameTextView = null;
      target.mReviewDateTextView = null;
    }
  }
}
