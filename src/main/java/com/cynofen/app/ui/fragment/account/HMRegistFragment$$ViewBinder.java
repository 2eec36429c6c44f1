/*
 * Connects the registration layout's views to HMRegistFragment. bind looks up the email, nickname
 * and password views by id, casts them and stores them on the target. It then attaches a debounced
 * click listener to the register button that calls onRegistClicked. The InnerUnbinder it returns
 * holds the target and the button so that unbind can release them.
 */
package com.cynofen.app.ui.fragment.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class HMRegistFragment$$ViewBinder<T extends HMRegistFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btn_regist, "method 'onRegistClicked'");
    // Stored because the fragment has no field for the button, yet unbind must clear its listener.
    unbinder.registButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRegistClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HMRegistFragment> implements Unbinder {
    private T target;

    View registButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three view fields and removes the button's listener so no reference to the
     * discarded layout remains.
     */
    protected void unbind(T target) {
      target.mUserName = null;
      target.mNickName = null;
      target.mPassword = null;

      registButton.setOnClickListener(null);
    }
  }
}
