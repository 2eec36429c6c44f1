/*
 * Binds the scan result screen's views to fields of ScanResultFragment and wires three click
 * handlers, then returns an unbinder that undoes this. bind finds each required view by id, casts
 * it to the field's type and stores it. Each clickable view is also kept on the unbinder so that
 * its listener can be removed later. Unbinding nulls the fields and clears the listeners, and it
 * can run only once.
 */
package com.cynofen.app.ui.fragment.musicscan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.AnimTextView;
import com.cynofen.app.R;

public class ScanResultFragment$$ViewBinder<T extends ScanResultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // found, and createUnbinder is protected so a subclass can supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.style_title, "field 'mStyleTitleTextView'");
    target.mStyleTitleTextView = (AnimTextView) finder.castView(view, R.id.style_title, "field 'mStyleTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.style_logo_1, "field 'mStyleLogoImageView1'");
    target.mStyleLogoImageView1 = (ImageView) finder.castView(view, R.id.style_logo_1, "field 'mStyleLogoImageView1'");
    view = (View) finder.findRequiredView(source, R.id.style_logo_2, "field 'mStyleLogoImageView2'");
    target.mStyleLogoImageView2 = (ImageView) finder.castView(view, R.id.style_logo_2, "field 'mStyleLogoImageView2'");
    view = (View) finder.findRequiredView(source, R.id.des_long, "field 'mDesLongTextView'");
    target.mDesLongTextView = (AnimTextView) finder.castView(view, R.id.des_long, "field 'mDesLongTextView'");
    // The share button is both a bound field and a click target, so the same view is cast into
    // mShareBtn and also kept as shareView.
    view = (View) finder.findRequiredView(source, R.id.action_share, "field 'mShareBtn' and method 'share'");
    target.mShareBtn = (ImageButton) finder.castView(view, R.id.action_share, "field 'mShareBtn'");
    unbinder.shareView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share();
      }
    });
    // btn_no and btn_yes have no fields, so only their views are kept, which lets unbind detach
    // their listeners.
    view = (View) finder.findRequiredView(source, R.id.btn_no, "method 'onNoClicked'");
    unbinder.noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_yes, "method 'onYesClicked'");
    unbinder.yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onYesClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScanResultFragment> implements Unbinder {
    private T target;

    View shareView;
    View noView;
    View yesView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mStyleTitleTextView = null;
      target.mStyleLogoImageView1 = null;
      target.mStyleLogoImageView2 = null;
      target.mDesLongTextView = null;
      shareView.setOnClickListener(null);
      target.mShareBtn = null;
      noView.setOnClickListener(null);
      yesView.setOnClickListener(null);
    }
  }
}
