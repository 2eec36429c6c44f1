package com.cynofen.app.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the message entry, forwarded to onMessageClicked, which opens the message
 * center.
 */
class AccountFragment$$ViewInjector$6 extends DebouncingOnClickListener {
  final AccountFragment$$ViewInjector injector;

  final AccountFragment target;

  AccountFragment$$ViewInjector$6(final AccountFragment$$ViewInjector injector, final AccountFragment target)
  {
    this.injector = injector;
    this.target = target;
    
  }

  @Override
  public void doClick(final View view)
  {
    this.target.onMessageClicked();
  }

}
