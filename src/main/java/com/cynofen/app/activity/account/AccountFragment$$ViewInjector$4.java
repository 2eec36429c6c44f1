package com.cynofen.app.activity.account;

import android.view.View;

/**
 * Forwards logout button taps to onLogoutClicked on the held fragment.
 */
final class AccountFragment$$ViewInjector$4 implements View.OnClickListener {
	final AccountFragment fragment;

	AccountFragment$$ViewInjector$4(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onLogoutClicked();
	}
}
