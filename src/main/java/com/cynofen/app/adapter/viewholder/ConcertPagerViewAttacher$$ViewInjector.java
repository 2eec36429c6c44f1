/*
 * Looks up the five views of a concert cell in the given source and stores each one, cast to its
 * field type, on a ConcertPagerViewAttacher. reset sets the same five fields back to null.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class ConcertPagerViewAttacher$$ViewInjector {
  public static void inject(Finder finder, ConcertPagerViewAttacher target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is absent, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.cell_container, "field 'cellLayout'");
    target.cellLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = (FontTextView) view;
    view = finder.findRequiredView(source, R.id.venue_address, "field 'locationTextView'");
    target.locationTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'dateTextView'");
    target.dateTextView = (FontTextView) view;
  }

  public static void reset(ConcertPagerViewAttacher target) {
    target.cellLayout = null;
    target.imageView = null;
    target.titleTextView = null;
    target.locationTextView = null;
    target.dateTextView = null;
  }
}
