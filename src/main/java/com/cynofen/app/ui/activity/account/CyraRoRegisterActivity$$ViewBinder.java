/*
 * Binds the register screen's views to the activity's fields, wires two click handlers, and
 * returns an unbinder that undoes both. bind looks up each view by id in the source through the
 * Finder, casts it to the field's type, and stores it on the target. The register button and the
 * user-agreement text also get click listeners that call back into the activity. The returned
 * InnerUnbinder keeps those two views, so unbind can remove their listeners after the activity's
 * fields have been cleared.
 */
package com.cynofen.app.ui.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class CyraRoRegisterActivity$$ViewBinder<T extends CyraRoRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that the two clickable views can be recorded on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView requires the id to resolve in source, and the quoted text names the field
    // in the error reported when the view is absent.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (EditText) finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_name_underline, "field 'userNameUnderline'");
    // The underline fields are typed as plain View, so no cast is needed.
    target.userNameUnderline = view;
    view = finder.findRequiredView(source, R.id.user_email, "field 'userEmail'");
    target.userEmail = (EditText) finder.castView(view, R.id.user_email, "field 'userEmail'");
    view = finder.findRequiredView(source, R.id.user_email_underline, "field 'userEmailUnderline'");
    target.userEmailUnderline = view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.register_hint, "field 'registerHint'");
    target.registerHint = (FontTextView) finder.castView(view, R.id.register_hint, "field 'registerHint'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'registerBtnClicked'");
    target.registerBtn = (Button) finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // Kept on the unbinder because unbind clears the activity field but still has to remove the
    // listener from this view.
    unbinder.registerBtnView = view;
    // The debouncing listener drops a click that arrives right after an earlier one, so a double
    // tap starts one registration call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.user_style_avatar, "field 'userStyleAvatar'");
    target.userStyleAvatar = (CircleImageView) finder.castView(view, R.id.user_style_avatar, "field 'userStyleAvatar'");
    view = finder.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo'");
    target.btnWeibo = (ImageButton) finder.castView(view, R.id.btn_weibo, "field 'btnWeibo'");
    view = finder.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin'");
    target.btnWeixin = (ImageButton) finder.castView(view, R.id.btn_weixin, "field 'btnWeixin'");
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq'");
    target.btnQq = (ImageButton) finder.castView(view, R.id.btn_qq, "field 'btnQq'");
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'enterUserAgreement'");
    target.userAgreement = (FontTextView) finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
    unbinder.userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterUserAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout'");
    target.weixinLayout = (RelativeLayout) finder.castView(view, R.id.weixin_layout, "field 'weixinLayout'");
    view = finder.findRequiredView(source, R.id.register_card_container, "field 'registerCardContainer'");
    target.registerCardContainer = (FrameLayout) finder.castView(view, R.id.register_card_container, "field 'registerCardContainer'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoRegisterActivity> implements Unbinder {
    private T target;

    View registerBtnView;

    View userAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: target is set to null below, so a repeat call fails here
      // instead of working on null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.userName = null;
      target.userNameUnderline = null;
      target.userEmail = null;
      target.userEmailUnderline = null;
      target.password = null;
      target.registerHint = null;
      // Removing the listener drops the anonymous class that captured the target, so this view no
      // longer holds a path back to the activity.
      registerBtnView.setOnClickListener(null);
      target.registerBtn = null;
      target.userStyleAvatar = null;
      target.btnWeibo = null;
      target.btnWeixin = null;
      target.btnQq = null;
      userAgreementView.setOnClickListener(null);
      target.userAgreement = null;
      target.weixinLayout = null;
      target.registerCardContainer = null;
    }
  }
}
