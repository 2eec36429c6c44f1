/*
 * Binds five views from the fragment's layout into its fields by id and returns an unbinder that
 * keeps the fragment until it clears those same fields. Finder does the lookup and the cast for
 * each view. The unbinder is meant to run once, after bind.
 */
package com.cynofen.app.ui.fragment.musicscan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.ScanProgress;
import com.cyraro.app.lib.views.textsurface.TextSurface;
import com.cynofen.app.R;

public class LocalScanFragment$$ViewBinder<T extends LocalScanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field's description string is passed so that a lookup or cast error can name the field
    // that failed.
    view = (View) finder.findRequiredView(source, R.id.scan_progress, "field 'mScanProgress'");
    target.mScanProgress = (ScanProgress) finder.castView(view, R.id.scan_progress, "field 'mScanProgress'");
    view = (View) finder.findRequiredView(source, R.id.style_icon, "field 'mLogoImageView'");
    target.mLogoImageView = (ImageView) finder.castView(view, R.id.style_icon, "field 'mLogoImageView'");
    view = (View) finder.findRequiredView(source, R.id.scan_line, "field 'mScanLineView'");
    // The scan line is held as a plain View, so no cast step is needed.
    target.mScanLineView = view;
    view = (View) finder.findRequiredView(source, R.id.text_surface, "field 'textSurface'");
    target.textSurface = (TextSurface) finder.castView(view, R.id.text_surface, "field 'textSurface'");
    view = (View) finder.findRequiredView(source, R.id.btn_skip, "field 'btnSkip'");
    target.btnSkip = (FontTextView) finder.castView(view, R.id.btn_skip, "field 'btnSkip'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LocalScanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields that bind sets, and stay in step with it when views are
     * added.
     */
    protected void unbind(T target) {
      target.mScanProgress = null;
      target.mLogoImageView = null;
      target.mScanLineView = null;
      target.textSurface = null;
      target.btnSkip = null;
    }
  }
}
