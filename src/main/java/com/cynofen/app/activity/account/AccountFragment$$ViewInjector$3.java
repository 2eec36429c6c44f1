package com.cynofen.app.activity.account;

import android.view.View;

/**
 * Forwards title taps to onSameUsersListClicked on the held fragment.
 */
final class AccountFragment$$ViewInjector$3 implements View.OnClickListener {
	final AccountFragment fragment;

	AccountFragment$$ViewInjector$3(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onSameUsersListClicked();
	}
}
