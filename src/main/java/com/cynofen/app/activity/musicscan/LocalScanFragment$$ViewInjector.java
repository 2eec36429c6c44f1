/*
 * Binds LocalScanFragment's progress ring, style icon and scan line. inject looks each view up by
 * id in source and assigns it, casting the first two. reset nulls all three.
 */
package com.cynofen.app.activity.musicscan;

import android.view.View;

import butterknife.ButterKnife;

import com.cynofen.app.R;

public class LocalScanFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynofen.app.activity.musicscan.LocalScanFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scan_progress, "field 'mScanProgress'");
    target.scanProgress = (com.cyraro.app.lib.views.ScanProgress) view;
    view = finder.findRequiredView(source, R.id.style_icon, "field 'mLogoImageView'");
    target.logoImageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.scan_line, "field 'mScanLineView'");
    // The scan line stays a plain View because the fragment uses only its height, translation and
    // visibility.
    target.scanLineView = view;
  }

  public static void reset(com.cynofen.app.activity.musicscan.LocalScanFragment target) {
    target.scanProgress = null;
    target.logoImageView = null;
    target.scanLineView = null;
  }
}
