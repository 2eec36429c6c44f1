/*
 * Connects each annotated field of a CyraRoFindPasswordActivity to its view in the given source
 * and wires the next button's click to nextClicked. bind looks up every view by resource ID, where
 * a missing view fails, casts it to the field's type and assigns it. The view that gets the
 * listener is kept on the returned InnerUnbinder, so that unbind can detach the listener and then
 * null every field.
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

public class CyraRoFindPasswordActivity$$ViewBinder<T extends CyraRoFindPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that bind can record the next button view on it while
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_weibo, "field 'btnWeibo'");
    target.btnWeibo = finder.castView(view, R.id.btn_weibo, "field 'btnWeibo'");
    view = finder.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin'");
    target.btnWeixin = finder.castView(view, R.id.btn_weixin, "field 'btnWeixin'");
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq'");
    target.btnQq = finder.castView(view, R.id.btn_qq, "field 'btnQq'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_account_underline, "field 'userAccountUnderline'");
    // No cast is needed here because the field is declared as a plain View.
    target.userAccountUnderline = view;
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'nextClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // The unbinder keeps this view so that unbind can detach the listener without reading
    // target.nextBtn.
    unbinder.nextBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap starts one
    // reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout'");
    target.weixinLayout = finder.castView(view, R.id.weixin_layout, "field 'weixinLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind is called once. The target reference is then cleared.
   */
  protected static class InnerUnbinder<T extends CyraRoFindPasswordActivity> implements Unbinder {
    private T target;

    View nextBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing, because target is set to null
      // after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btnWeibo = null;
      target.btnWeixin = null;
      target.btnQq = null;
      target.userAccount = null;
      target.userAccountUnderline = null;
      // The listener is removed before the field is cleared, so the detached view no longer points
      // back into the activity.
      nextBtnView.setOnClickListener(null);
      target.nextBtn = null;
      target.weixinLayout = null;
    }
  }
}
