/*
 * Looks up the concert list RecyclerView for ConcertListSmallActivity in the given source; reset
 * clears that field again.
 */
package com.cynofen.app.activity.concert;

import butterknife.ButterKnife.Finder;

import com.cynofen.app.R;

public class ConcertListSmallActivity$$ViewInjector {
  public static void inject(Finder finder, final com.cynofen.app.activity.concert.ConcertListSmallActivity target, Object source) {
    target.concertList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.concert_list, "field 'mRecyclerView'");
  }

  public static void reset(com.cynofen.app.activity.concert.ConcertListSmallActivity target) {
    target.concertList = null;
  }
}
