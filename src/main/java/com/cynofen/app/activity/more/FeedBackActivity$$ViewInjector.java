/*
 * Binds FeedBackActivity's text field and wires up its send button. inject stores the looked-up
 * EditText on the target and attaches a click listener that calls onSendClicked. reset clears only
 * the field.
 */
package com.cynofen.app.activity.more;

import android.view.View;

import butterknife.ButterKnife;

import com.cynofen.app.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynofen.app.activity.more.FeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext, "field 'mEditText'");
    target.editText = (android.widget.EditText) view;
    // No field keeps the send button; only its listener holds a reference to the target.
    finder.findRequiredView(source, R.id.btn_send, "method 'onSendClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onSendClicked();
            }
          });
  }

  public static void reset(com.cynofen.app.activity.more.FeedBackActivity target) {
    target.editText = null;
  }
}
