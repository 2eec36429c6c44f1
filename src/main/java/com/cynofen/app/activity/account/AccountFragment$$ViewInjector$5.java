package com.cynofen.app.activity.account;

import android.view.View;

/**
 * Forwards scan button taps to onScanClicked on the held fragment.
 */
final class AccountFragment$$ViewInjector$5 implements View.OnClickListener {
	final AccountFragment fragment;

	AccountFragment$$ViewInjector$5(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onScanClicked();
	}
}
