/*
 * Looks up each required view by id in the source hierarchy, casts it and stores it in the
 * matching field of a CyraRoLoginActivity, and wires the login, register and forgot-password views
 * to the activity's handlers. bind returns an InnerUnbinder that holds the three views given
 * listeners, so a later unbind can detach those listeners and null every field that bind set.
 * createUnbinder is the hook that supplies that unbinder, and unbind may run only once for each
 * bind.
 */
package com.cynofen.app.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FixRatioView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

/**
 * Binds the annotated views and click handlers of CyraRoLoginActivity. findRequiredView fails when
 * an id is missing from the bound hierarchy, so every id listed here must exist there.
 */
public class CyraRoLoginActivity$$ViewBinder<T extends CyraRoLoginActivity> implements ViewBinder<T> {
  /**
   * Lookups run in a fixed order and share one local view variable. A missing id or a view of the
   * wrong type fails at the first bad entry, and the fields set before it stay set.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo'");
    target.btnWeibo = finder.castView(view, R.id.btn_weibo, "field 'btnWeibo'");
    view = finder.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin'");
    target.btnWeixin = finder.castView(view, R.id.btn_weixin, "field 'btnWeixin'");
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq'");
    target.btnQq = finder.castView(view, R.id.btn_qq, "field 'btnQq'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onLoginClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // The unbinder keeps its own reference to this view, so unbind can remove the listener without
    // going through the activity field.
    unbinder.loginBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.user_style_avatar, "field 'userStyleAvatar'");
    target.userStyleAvatar = finder.castView(view, R.id.user_style_avatar, "field 'userStyleAvatar'");
    view = finder.findRequiredView(source, R.id.style_title, "field 'styleTitleTextView'");
    target.styleTitleTextView = finder.castView(view, R.id.style_title, "field 'styleTitleTextView'");
    view = finder.findRequiredView(source, R.id.go_register_btn, "field 'goRegisterBtn' and method 'onRegisterClicked'");
    target.goRegisterBtn = finder.castView(view, R.id.go_register_btn, "field 'goRegisterBtn'");
    unbinder.goRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout'");
    target.weixinLayout = finder.castView(view, R.id.weixin_layout, "field 'weixinLayout'");
    view = finder.findRequiredView(source, R.id.login_card_container, "field 'loginCardContainer'");
    target.loginCardContainer = finder.castView(view, R.id.login_card_container, "field 'loginCardContainer'");
    view = finder.findRequiredView(source, R.id.cyraro_account_bg, "field 'cyraroAccountBg'");
    target.cyraroAccountBg = finder.castView(view, R.id.cyraro_account_bg, "field 'cyraroAccountBg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'forgetPasswordClicked'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPasswordClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_underline, "field 'userNameUnderline'");
    // There is no castView here because the field is declared as a plain View, so the found view
    // is assigned as it is.
    target.userNameUnderline = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTextView'");
    target.mToolbarTitleTextView = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitleTextView'");
    return unbinder;
  }

  /**
   * The method is protected so a subclass can return a different unbinder; bind records the
   * listener views on whatever this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, along with the three views that received click listeners
   * in bind.
   */
  protected static class InnerUnbinder<T extends CyraRoLoginActivity> implements Unbinder {
    private T target;

    View loginBtnView;

    View goRegisterBtnView;

    View forgetPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each click listener before clearing its field, and sets every field bound above to
     * null so the activity keeps no references to views from the bound hierarchy.
     */
    protected void unbind(T target) {
      target.btnWeibo = null;
      target.btnWeixin = null;
      target.btnQq = null;
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      target.userStyleAvatar = null;
      target.styleTitleTextView = null;
      goRegisterBtnView.setOnClickListener(null);
      target.goRegisterBtn = null;
      target.weixinLayout = null;
      target.loginCardContainer = null;
      target.cyraroAccountBg = null;
      target.userName = null;
      target.password = null;
      forgetPasswordView.setOnClickListener(null);
      target.forgetPassword = null;
      target.userNameUnderline = null;
      target.mToolbarTitleTextView = null;
    }
  }
}
