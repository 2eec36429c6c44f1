/*
 * Wires the seven view fields of the music scan activity to their layout views and clears them
 * again. bind looks up each required view by id through the Finder, casts it to the field's type
 * and assigns it. It then returns an InnerUnbinder that holds the target, and calling unbind on
 * that object nulls the same seven fields. The unbinder can be used once: the first unbind clears
 * its target reference, so a second call throws.
 */
package com.cynofen.app.ui.activity.musicscan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.SquareFrameLayout;
import com.cyraro.app.lib.views.avloading.AVLoadingIndicatorView;
import com.cyraro.app.lib.views.avloading.AVLoadingMusicScanCenterIndicatorView;
import com.cyraro.app.lib.views.textsurface.TextSurface;
import com.cynofen.app.R;

public class CyraRoMusicScanActivity$$ViewBinder<T extends com.cynofen.app.ui.activity.musicscan.CyraRoMusicScanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder that clears
    // extra fields; the same object is returned after all lookups succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these ids must exist in the layout; castView reports the same description if
    // the view has another type.
    view = finder.findRequiredView(source, R.id.music_scan_title, "field 'musicScanTitle'");
    target.musicScanTitle = (FontTextView) finder.castView(view, R.id.music_scan_title, "field 'musicScanTitle'");
    view = finder.findRequiredView(source, R.id.music_scan_center, "field 'musicScanCenter'");
    target.musicScanCenter = (AVLoadingMusicScanCenterIndicatorView) finder.castView(view, R.id.music_scan_center, "field 'musicScanCenter'");
    view = finder.findRequiredView(source, R.id.music_scan_first_circle, "field 'musicScanFirstCircle'");
    target.musicScanFirstCircle = (AVLoadingIndicatorView) finder.castView(view, R.id.music_scan_first_circle, "field 'musicScanFirstCircle'");
    view = finder.findRequiredView(source, R.id.music_scan_second_circle, "field 'musicScanSecondCircle'");
    target.musicScanSecondCircle = (AVLoadingIndicatorView) finder.castView(view, R.id.music_scan_second_circle, "field 'musicScanSecondCircle'");
    view = finder.findRequiredView(source, R.id.music_scan_layout, "field 'musicScanLayout'");
    target.musicScanLayout = (SquareFrameLayout) finder.castView(view, R.id.music_scan_layout, "field 'musicScanLayout'");
    view = finder.findRequiredView(source, R.id.music_scan_style_icon, "field 'musicScanStyleIcon'");
    target.musicScanStyleIcon = (ImageView) finder.castView(view, R.id.music_scan_style_icon, "field 'musicScanStyleIcon'");
    view = finder.findRequiredView(source, R.id.music_scan_text_surface, "field 'musicScanTextSurface'");
    target.musicScanTextSurface = (TextSurface) finder.castView(view, R.id.music_scan_text_surface, "field 'musicScanTextSurface'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The target field doubles as the used flag: non-null until the first unbind.
   */
  protected static class InnerUnbinder<T extends com.cynofen.app.ui.activity.musicscan.CyraRoMusicScanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.musicScanTitle = null;
      target.musicScanCenter = null;
      target.musicScanFirstCircle = null;
      target.musicScanSecondCircle = null;
      target.musicScanLayout = null;
      target.musicScanStyleIcon = null;
      target.musicScanTextSurface = null;
    }
  }
}
