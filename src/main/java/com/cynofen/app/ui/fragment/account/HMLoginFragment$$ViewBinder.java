/*
 * Connects the login layout's views to HMLoginFragment. bind finds the user-name and password
 * views by id, casts them and assigns them to the target's fields. It also puts a debounced click
 * listener on the login button that calls onLoginClicked. The returned InnerUnbinder keeps the
 * target and the button so that unbind can later clear both.
 */
package com.cynofen.app.ui.fragment.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class HMLoginFragment$$ViewBinder<T extends HMLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'");
    // The button is kept on the unbinder because the target has no field for it, and unbind needs
    // it to remove the listener.
    unbinder.loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HMLoginFragment> implements Unbinder {
    private T target;

    View loginButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: the first call nulls target, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the view fields and detaches the click listener so the target stops holding views from
     * the old layout.
     */
    protected void unbind(T target) {
      target.mUserName = null;
      target.mPassword = null;

      loginButton.setOnClickListener(null);
    }
  }
}
