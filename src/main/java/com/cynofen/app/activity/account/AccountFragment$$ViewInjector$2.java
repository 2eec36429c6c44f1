package com.cynofen.app.activity.account;

import android.view.View;

/**
 * Forwards title taps to onFavConcertListClicked on the held fragment.
 */
final class AccountFragment$$ViewInjector$2 implements View.OnClickListener {
	final AccountFragment fragment;

	AccountFragment$$ViewInjector$2(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onFavConcertListClicked();
	}
}
