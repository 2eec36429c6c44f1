package com.cynofen.app.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on logout, so that a quick double tap sends only one logout request.
 */
class AccountFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final AccountFragment$$ViewInjector injector;

  final AccountFragment target;

  AccountFragment$$ViewInjector$2(final AccountFragment$$ViewInjector injector, final AccountFragment target)
  {
    this.injector = injector;
    this.target = target;
    
  }

  @Override
  public void doClick(final View view)
  {
    this.target.onLogoutClicked();
  }

}
