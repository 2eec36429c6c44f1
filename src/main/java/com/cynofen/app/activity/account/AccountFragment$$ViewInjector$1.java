package com.cynofen.app.activity.account;

import android.view.View;

/**
 * Forwards title taps to onFavSingerListClicked on the held fragment.
 */
final class AccountFragment$$ViewInjector$1 implements View.OnClickListener {
	final AccountFragment fragment;

	AccountFragment$$ViewInjector$1(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onFavSingerListClicked();
	}
}
