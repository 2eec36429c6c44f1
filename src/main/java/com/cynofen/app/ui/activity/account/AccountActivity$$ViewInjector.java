/*
 * Binds the toolbar title TextView of AccountActivity. inject looks up the required view by its
 * resource id through the finder and casts it into the target's field, and reset sets that field
 * back to null.
 */
package com.cynofen.app.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.cynofen.app.R;

public class AccountActivity$$ViewInjector<T extends com.cynofen.app.ui.activity.account.AccountActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title_text_view, "field 'mToolbarTitleTextView'");
    target.mToolbarTitleTextView = finder.castView(view, R.id.toolbar_title_text_view, "field 'mToolbarTitleTextView'");
  }

  @Override public void reset(T target) {
    target.mToolbarTitleTextView = null;
  }
}
