/*
 * Generated ButterKnife binder that connects the activity's annotated view fields to views in its
 * inflated layout and routes login button clicks to onLoginClicked. bind looks up each view by id
 * through the Finder, casts it to the field's type and stores it on the target. It returns an
 * InnerUnbinder that remembers the login button, so unbind can clear that button's listener along
 * with the fields. An unbinder can be used only once.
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

public class CyraRoLoginAfterResetActivity$$ViewBinder<T extends CyraRoLoginAfterResetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the login button can be recorded on it during binding;
    // createUnbinder is the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the description string names the field in that failure; castView uses the same string when
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo'");
    target.btnWeibo = finder.<ImageButton>castView(view, R.id.btn_weibo, "field 'btnWeibo'");
    view = finder.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin'");
    target.btnWeixin = finder.<ImageButton>castView(view, R.id.btn_weixin, "field 'btnWeixin'");
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq'");
    target.btnQq = finder.<ImageButton>castView(view, R.id.btn_qq, "field 'btnQq'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.<EditText>castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_name_underline, "field 'userNameUnderline'");
    // The underline is bound as a plain View, so no cast is needed.
    target.userNameUnderline = view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.<EditText>castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onLoginClicked'");
    target.loginBtn = finder.<Button>castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted reset has run,
    // so a quick double tap calls onLoginClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout'");
    target.weixinLayout = finder.<RelativeLayout>castView(view, R.id.weixin_layout, "field 'weixinLayout'");
    view = finder.findRequiredView(source, R.id.input_layout_container, "field 'inputLayoutContainer'");
    target.inputLayoutContainer = finder.<RelativeLayout>castView(view, R.id.input_layout_container, "field 'inputLayoutContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoLoginAfterResetActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can remove the click listener installed in bind; no other bound view gets a
     * listener here.
     */
    View loginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call throws instead of
      // writing to a cleared activity.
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
      // Removing the listener drops the anonymous listener, which holds a reference to the
      // activity through target.
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      target.weixinLayout = null;
      target.inputLayoutContainer = null;
    }
  }
}
