package com.cynofen.app.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the first of two search entries, forwarded to onSearchClicked to open search.
 */
class AccountFragment$$ViewInjector$7 extends DebouncingOnClickListener {
  final AccountFragment$$ViewInjector injector;

  final AccountFragment target;

  AccountFragment$$ViewInjector$7(final AccountFragment$$ViewInjector injector, final AccountFragment target)
  {
    this.injector = injector;
    this.target = target;
    
  }

  @Override
  public void doClick(final View view)
  {
    this.target.onSearchClicked();
  }

}
