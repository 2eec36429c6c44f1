/*
 * Binds the activity's mRecyclerView to the view with id singer_list when inject runs, with
 * findRequiredView failing if that view is absent, and sets the field back to null on reset.
 */
package com.cynofen.app.activity.account;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;

import com.cynofen.app.R;

public class FavSingersListActivity$$ViewInjector {
  public static void inject(Finder finder, final com.cynofen.app.activity.account.FavSingersListActivity target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.singer_list, "field 'mRecyclerView'");
  }

  public static void reset(com.cynofen.app.activity.account.FavSingersListActivity target) {
    target.mRecyclerView = null;
  }
}
