/*
 * Binds NetworkScanFragment's progress ring, logo image and scan line to views found by id. It
 * returns an Unbinder whose single use sets those three fields back to null.
 */
package com.cynofen.app.ui.fragment.musicscan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.ScanProgress;
import com.cynofen.app.R;

public class NetworkScanFragment$$ViewBinder<T extends NetworkScanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.scan_progress, "field 'mScanProgress'");
    // castView converts to the field's type; mScanLineView is a plain View, so it is assigned
    // without a cast.
    target.mScanProgress = finder.castView(view, R.id.scan_progress, "field 'mScanProgress'");
    view = finder.findRequiredView(source, R.id.style_icon, "field 'mLogoImageView'");
    target.mLogoImageView = finder.castView(view, R.id.style_icon, "field 'mLogoImageView'");
    view = finder.findRequiredView(source, R.id.scan_line, "field 'mScanLineView'");
    target.mScanLineView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NetworkScanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // No listeners are bound for this fragment, so clearing the fields is all that unbinding
      // needs.
      target.mScanProgress = null;
      target.mLogoImageView = null;
      target.mScanLineView = null;
    }
  }
}
