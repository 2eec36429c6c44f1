/*
 * Binds the activity's comment list, refresh layout, input box, send button and load-more progress
 * bar to its fields by view id, after the base binder has bound its own views. The send button
 * also gets a click listener that calls the activity's sendBtnClicked. The subclass unbinder keeps
 * the send button view so that unbind can remove that listener and then clear every field this
 * binder set.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class LiveShotCommentActivity$$ViewBinder<T extends LiveShotCommentActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast only holds if the base bind returns the object made by this class's createUnbinder
    // override, so that override and this cast must stay paired.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each view is required, so a missing id or a view of the wrong type fails at bind time with a
    // message naming the field instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.comment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_input_view, "field 'commentInputView'");
    target.commentInputView = (EditText) finder.castView(view, R.id.comment_input_view, "field 'commentInputView'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendBtnClicked'");
    target.btnSend = (ImageButton) finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // The send button view is kept so that unbind can detach its listener, because the listener
    // captures the activity.
    unbinder.sendButtonView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not post the same comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = (ProgressBar) finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Each bind makes one of these and carries state that exists only for this activity's views; the
   * activity is passed to unbind rather than stored here.
   */
  protected static class InnerUnbinder<T extends LiveShotCommentActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    View sendButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base class clears its own fields first, then this class clears the fields it bound.
      super.unbind(target);

      target.mRecyclerView = null;
      target.mSwipeRefreshLayout = null;
      target.commentInputView = null;

      sendButtonView.setOnClickListener(null);
      target.btnSend = null;

      target.loadMoreView = null;
    }
  }
}
