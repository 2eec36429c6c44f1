/*
 * Binds AboutActivity's content layout and version label. inject looks each view up by id in
 * source, casts it to the field's type and stores it on the target. reset sets both fields back to
 * null.
 */
package com.cynofen.app.activity.more;

import android.view.View;

import butterknife.ButterKnife;

import com.cynofen.app.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynofen.app.activity.more.AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContentLayout'");
    target.contentLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.app_version, "field 'mVersionTextView'");
    target.versionTextView = (android.widget.TextView) view;
  }

  public static void reset(com.cynofen.app.activity.more.AboutActivity target) {
    target.contentLayout = null;
    target.versionTextView = null;
  }
}
