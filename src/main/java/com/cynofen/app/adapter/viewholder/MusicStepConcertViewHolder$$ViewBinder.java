/*
 * Finds the date label, both concert-column containers and the root layout of a row by resource
 * id, and stores each on the holder after a cast to the field's type. Every lookup is required,
 * and the string passed with it names the field in any error. The unbinder it returns nulls those
 * four fields on the first unbind and throws IllegalStateException on any later one.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class MusicStepConcertViewHolder$$ViewBinder<T extends MusicStepConcertViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Made before the lookups so it holds the target for a later unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.wish_concerts_container, "field 'wishConcertsContainer'");
    target.wishConcertsContainer = finder.castView(view, R.id.wish_concerts_container, "field 'wishConcertsContainer'");
    view = finder.findRequiredView(source, R.id.traveled_concerts_container, "field 'traveledConcertsContainer'");
    target.traveledConcertsContainer = finder.castView(view, R.id.traveled_concerts_container, "field 'traveledConcertsContainer'");
    view = finder.findRequiredView(source, R.id.music_step_month_root_layout, "field 'musicStepMonthRootLayout'");
    target.musicStepMonthRootLayout = finder.castView(view, R.id.music_step_month_root_layout, "field 'musicStepMonthRootLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MusicStepConcertViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows unbind already ran once, so this repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field that bind set.
     */
    protected void unbind(T target) {
      target.date = null;
      target.wishConcertsContainer = null;
      target.traveledConcertsContainer = null;
      target.musicStepMonthRootLayout = null;
    }
  }
}
