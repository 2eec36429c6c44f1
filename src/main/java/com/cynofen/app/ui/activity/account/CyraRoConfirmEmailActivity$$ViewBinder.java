/*
 * Binds the confirm-email screen's views into the activity's fields and wires the send button's
 * click to sendBtnClicked. It then returns an unbinder that removes the click listener and clears
 * those fields. bind must run before the fields are used. unbind works once, and a second call
 * throws because the target has already been cleared.
 */
package com.cynofen.app.ui.activity.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class CyraRoConfirmEmailActivity$$ViewBinder<T extends CyraRoConfirmEmailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_email, "field 'userEmail'");
    target.userEmail = finder.castView(view, R.id.user_email, "field 'userEmail'");
    view = finder.findRequiredView(source, R.id.user_email_underline, "field 'userEmailUnderline'");
    target.userEmailUnderline = view;
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'sendBtnClicked'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    // The button is kept on the unbinder itself, so its listener can be removed later without
    // going through the target.
    unbinder.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendBtnClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoConfirmEmailActivity> implements Unbinder {
    private T target;

    View sendBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a repeat call fails instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.userEmail = null;
      target.userEmailUnderline = null;
      sendBtnView.setOnClickListener(null);
      target.sendBtn = null;
    }
  }
}
