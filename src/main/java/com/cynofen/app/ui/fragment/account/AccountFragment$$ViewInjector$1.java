package com.cynofen.app.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the head icon, forwarded to onHeadIconClicked, which opens the avatar context
 * menu.
 */
class AccountFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final AccountFragment$$ViewInjector injector;

  final AccountFragment target;

  AccountFragment$$ViewInjector$1(final AccountFragment$$ViewInjector injector, final AccountFragment target)
  {
    this.injector = injector;
    this.target = target;
    
  }

  @Override
  public void doClick(final View view)
  {
    this.target.onHeadIconClicked();
  }

}
