/*
 * Extends the CyraRoStateActivity binder so it also binds a PrvateChatActivity's message list,
 * input field and send button, and sends button clicks to sendPrivateMsg. bind first runs the
 * parent's bind and casts its result to this file's InnerUnbinder, which createUnbinder is
 * overridden to supply. The unbinder keeps the button view so its click listener can be removed
 * again on unbind.
 */
package com.cynofen.app.ui.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class PrvateChatActivity$$ViewBinder<T extends PrvateChatActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.msg_view, "field 'msgView'");
    target.msgView = finder.castView(view, R.id.msg_view, "field 'msgView'");
    view = finder.findRequiredView(source, R.id.private_msg_input, "field 'privateMsgInput'");
    target.privateMsgInput = finder.castView(view, R.id.private_msg_input, "field 'privateMsgInput'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendPrivateMsg'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    unbinder.btnSendView = view;
    // DebouncingOnClickListener ignores a click that follows another before its reset runs on the
    // main thread, so a fast burst of taps calls sendPrivateMsg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sendPrivateMsg();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrvateChatActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    View btnSendView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.msgView = null;
      target.privateMsgInput = null;
      // The listener is removed through the saved view because it captures target and would
      // otherwise keep calling sendPrivateMsg on it after unbind.
      btnSendView.setOnClickListener(null);
      target.btnSend = null;
    }
  }
}
