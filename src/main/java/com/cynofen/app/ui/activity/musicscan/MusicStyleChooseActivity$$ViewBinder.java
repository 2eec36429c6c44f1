/*
 * Wires MusicStyleChooseActivity's six views to its fields by resource id and returns an Unbinder
 * that clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description when the layout lacks that id, and then casts the view to the field's type.
 * createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder that clears
 * more fields.
 */
package com.cynofen.app.ui.activity.musicscan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class MusicStyleChooseActivity$$ViewBinder<T extends MusicStyleChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the same target, so it nulls exactly the
    // fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.music_scan_title, "field 'musicScanTitle'");
    target.musicScanTitle = finder.castView(view, R.id.music_scan_title, "field 'musicScanTitle'");
    view = finder.findRequiredView(source, R.id.music_style_recycler, "field 'musicStyleRecycler'");
    target.musicStyleRecycler = finder.castView(view, R.id.music_style_recycler, "field 'musicStyleRecycler'");
    view = finder.findRequiredView(source, R.id.music_style_title, "field 'musicStyleTitle'");
    target.musicStyleTitle = finder.castView(view, R.id.music_style_title, "field 'musicStyleTitle'");
    view = finder.findRequiredView(source, R.id.music_style_desc, "field 'musicStyleDesc'");
    target.musicStyleDesc = finder.castView(view, R.id.music_style_desc, "field 'musicStyleDesc'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MusicStyleChooseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call sets target to null after clearing
      // the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind assigned, so the activity's views are no longer held
     * through these fields.
     */
    protected void unbind(T target) {
      target.musicScanTitle = null;
      target.musicStyleRecycler = null;
      target.musicStyleTitle = null;
      target.musicStyleDesc = null;
      target.btnConfirm = null;
      target.btnNext = null;
    }
  }
}
