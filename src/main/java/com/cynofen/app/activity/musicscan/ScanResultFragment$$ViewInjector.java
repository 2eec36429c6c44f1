/*
 * Connects the result layout to ScanResultFragment. inject finds each required view by id and
 * stores five of them in the fragment's fields. It also attaches click listeners that call share,
 * onNoClicked and onYesClicked. The yes and no buttons are only given listeners, not stored. reset
 * nulls the five stored fields and leaves every listener as it is.
 */
package com.cynofen.app.activity.musicscan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.cyraro.app.lib.views.AnimTextView;
import com.cynofen.app.R;

public class ScanResultFragment$$ViewInjector {
  /**
   * target must be final because the anonymous listeners below capture it.
   */
  public static void inject(Finder finder, final com.cynofen.app.activity.musicscan.ScanResultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.style_title, "field 'mStyleTitleTextView'");
    target.titleView = (AnimTextView) view;
    view = finder.findRequiredView(source, R.id.style_logo_1, "field 'mStyleLogoImageView1'");
    target.logoView1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.style_logo_2, "field 'mStyleLogoImageView2'");
    target.logoView2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.des_long, "field 'mDesLongTextView'");
    target.descView = (AnimTextView) view;
    // The share button is the one view that is both stored in a field and given a click handler.
    view = finder.findRequiredView(source, R.id.action_share, "field 'mShareBtn' and method 'share'");
    target.shareButton = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.share();
        }
      });
    // Reuses the local view; this button and the next are never assigned to fields.
    view = finder.findRequiredView(source, R.id.btn_no, "method 'onNoClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onNoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_yes, "method 'onYesClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onYesClicked();
        }
      });
  }

  /**
   * Clears only the stored fields; the click listeners still reference the fragment.
   */
  public static void reset(com.cynofen.app.activity.musicscan.ScanResultFragment target) {
    target.titleView = null;
    target.logoView1 = null;
    target.logoView2 = null;
    target.descView = null;
    target.shareButton = null;
  }
}
