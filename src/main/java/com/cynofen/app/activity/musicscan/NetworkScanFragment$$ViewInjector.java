/*
 * Binds three views of an inflated layout into a NetworkScanFragment's fields and clears them
 * again. inject finds each view by resource id, failing when it is absent, and casts it to the
 * field's type; reset undoes this.
 */
package com.cynofen.app.activity.musicscan;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.cyraro.app.lib.views.ScanProgress;
import com.cynofen.app.R;

public class NetworkScanFragment$$ViewInjector {
  public static void inject(Finder finder, final com.cynofen.app.activity.musicscan.NetworkScanFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scan_progress, "field 'mScanProgress'");
    target.progressView = (ScanProgress) view;
    view = finder.findRequiredView(source, R.id.style_icon, "field 'mLogoImageView'");
    target.logoView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.scan_line, "field 'mScanLineView'");
    target.scanLineView = (View) view;
  }

  /**
   * Nulls exactly the fields inject set, so the fragment stops holding its old views.
   */
  public static void reset(com.cynofen.app.activity.musicscan.NetworkScanFragment target) {
    target.progressView = null;
    target.logoView = null;
    target.scanLineView = null;
  }
}
