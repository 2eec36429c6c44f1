/*
 * ButterKnife binding for LoginFragment: inject finds the style image and the scan, Weibo and QQ
 * buttons in the given source. It wires each button's click to openScanner, loginWithWeibo or
 * loginWithQQ on the target. reset clears only the image field and leaves the click listeners
 * attached.
 */
package com.cynofen.app.activity.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.cynofen.app.R;

public class LoginFragment$$ViewInjector {
  public static void inject(Finder finder, final com.cynofen.app.activity.account.LoginFragment target, Object source) {
    target.styleImage = (ImageView) finder.findRequiredView(source, R.id.style_imageview, "field 'mStyleImageView'");
    View view;
    // The description strings only label the view in the error findRequiredView raises when an id
    // is missing; they do not name the methods that are actually called.
    view = finder.findRequiredView(source, R.id.btn_scan, "method 'onScanClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.openScanner();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_weibo, "method 'onWeiBoLoginClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.loginWithWeibo();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_qq, "method 'onQQLoginClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.loginWithQQ();
        }
      });
  }

  public static void reset(com.cynofen.app.activity.account.LoginFragment target) {
    target.styleImage = null;
  }
}
