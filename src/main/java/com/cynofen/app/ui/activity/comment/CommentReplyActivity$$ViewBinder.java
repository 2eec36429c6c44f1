/*
 * Binds CommentReplyActivity's reply field and send button with no parent binder, and routes send
 * clicks to onBtnSendClick. The returned unbinder holds the target and the send view. Its unbind
 * detaches the click listener and clears both fields, and it can be called only once.
 */
package com.cynofen.app.ui.activity.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class CommentReplyActivity$$ViewBinder<T extends com.cynofen.app.ui.activity.comment.CommentReplyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.reply_edit, "field 'replyEdit'");
    target.replyEdit = finder.castView(view, R.id.reply_edit, "field 'replyEdit'");
    // The button is found by a numeric id. The same view receives the field, the debounced click
    // handler and the unbinder's sendView slot.
    view = finder.findRequiredView(source, 2131624124, "field 'btnSend' and method 'onBtnSendClick'");
    target.btnSend = finder.castView(view, 2131624124, "field 'btnSend'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnSendClick();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass binder can return its own unbinder type.
   */
  protected CommentReplyActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cynofen.app.ui.activity.comment.CommentReplyActivity> implements Unbinder {
    private T target;

    View sendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call makes a second unbind fail fast instead of touching
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.replyEdit = null;
      // The listener captures target, so it is removed before the field is cleared.
      sendView.setOnClickListener(null);
      target.btnSend = null;
    }
  }
}
