/*
 * Connects the feedback screen's layout to its activity. bind stores the text input in mEditText
 * and makes the send button call onSendClicked. It keeps that button in the unbinder, so unbind
 * can clear the button's listener as well as the field. Calling unbind twice throws
 * IllegalStateException.
 */
package com.cynofen.app.ui.activity.more;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edittext, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edittext, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onSendClicked'");
    unbinder.sendView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a rapid double tap reaches onSendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can detach the click listener, because the activity has no field for
     * this button.
     */
    View sendView;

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
     * The listener is removed because it holds a reference to the activity; the view stays in the
     * layout.
     */
    protected void unbind(T target) {
      target.mEditText = null;

      sendView.setOnClickListener(null);
    }
  }
}
