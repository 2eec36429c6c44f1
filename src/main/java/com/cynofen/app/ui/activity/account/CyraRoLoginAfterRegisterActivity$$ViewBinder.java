/*
 * Binds the login-after-register screen's views to fields of the activity. Each view is looked up
 * by id in the source, cast to the field's type, and stored on the target. The login button's
 * clicks are routed to onLoginClicked through a debouncing listener. bind returns an InnerUnbinder
 * that holds the target and the login button view. Calling unbind nulls every bound field and
 * detaches that listener, and a second call throws because the target has already been cleared.
 */
package com.cynofen.app.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class CyraRoLoginAfterRegisterActivity$$ViewBinder<T extends CyraRoLoginAfterRegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a missing id stops binding here instead of leaving a null
    // field; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo'");
    target.btnWeibo = (ImageButton) finder.castView(view, R.id.btn_weibo, "field 'btnWeibo'");
    view = finder.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin'");
    target.btnWeixin = (ImageButton) finder.castView(view, R.id.btn_weixin, "field 'btnWeixin'");
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq'");
    target.btnQq = (ImageButton) finder.castView(view, R.id.btn_qq, "field 'btnQq'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = (EditText) finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_name_underline, "field 'userNameUnderline'");
    // The field is declared as a plain View, so it is stored without a cast.
    target.userNameUnderline = view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onLoginClicked'");
    target.loginBtn = (Button) finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // The unbinder keeps its own reference to the button so it can remove the listener after the
    // target's fields are gone.
    unbinder.loginBtnView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout'");
    target.weixinLayout = (RelativeLayout) finder.castView(view, R.id.weixin_layout, "field 'weixinLayout'");
    view = finder.findRequiredView(source, R.id.input_layout_container, "field 'inputLayoutContainer'");
    target.inputLayoutContainer = (RelativeLayout) finder.castView(view, R.id.input_layout_container, "field 'inputLayoutContainer'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoLoginAfterRegisterActivity> implements Unbinder {
    private T target;

    View loginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is set to null after the first unbind, so this check makes a second call fail
      // loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btnWeibo = null;
      target.btnWeixin = null;
      target.btnQq = null;
      target.userAccount = null;
      target.userNameUnderline = null;
      target.password = null;
      // The listener is detached through the saved view, because the click listener captured the
      // target and would otherwise keep it reachable.
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      target.weixinLayout = null;
      target.inputLayoutContainer = null;
    }
  }
}
