/*
 * Binds the five views of the music style result screen into the activity's fields and returns an
 * Unbinder that clears them again. bind finds each view by its resource id, casts it to the
 * field's type and stores it on the target. The InnerUnbinder keeps that target until unbind nulls
 * those same fields.
 */
package com.cynofen.app.ui.activity.musicscan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class CyraRoMusicStyleResultActivity$$ViewBinder<T extends CyraRoMusicStyleResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made through createUnbinder so that a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If a required view is missing from the layout, bind fails; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.music_style_icon, "field 'musicStyleIcon'");
    target.musicStyleIcon = finder.castView(view, R.id.music_style_icon, "field 'musicStyleIcon'");
    view = finder.findRequiredView(source, R.id.music_style_title, "field 'musicStyleTitle'");
    target.musicStyleTitle = finder.castView(view, R.id.music_style_title, "field 'musicStyleTitle'");
    view = finder.findRequiredView(source, R.id.music_style_desc, "field 'musicStyleDesc'");
    target.musicStyleDesc = finder.castView(view, R.id.music_style_desc, "field 'musicStyleDesc'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.btn_enter_choose, "field 'btnEnterChoose'");
    target.btnEnterChoose = finder.castView(view, R.id.btn_enter_choose, "field 'btnEnterChoose'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoMusicStyleResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses may extend this, but it must null the same fields that bind sets.
     */
    protected void unbind(T target) {
      target.musicStyleIcon = null;
      target.musicStyleTitle = null;
      target.musicStyleDesc = null;
      target.btnShare = null;
      target.btnEnterChoose = null;
    }
  }
}
