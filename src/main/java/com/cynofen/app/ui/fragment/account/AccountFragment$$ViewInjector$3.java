package com.cynofen.app.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the follow count. The view is passed on so that onFollowCountClicked can choose
 * the tab.
 */
class AccountFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final AccountFragment$$ViewInjector injector;

  final AccountFragment target;

  AccountFragment$$ViewInjector$3(final AccountFragment$$ViewInjector injector, final AccountFragment target)
  {
    this.injector = injector;
    this.target = target;
    
  }

  @Override
  public void doClick(final View view)
  {
    this.target.onFollowCountClicked(view);
  }

}
