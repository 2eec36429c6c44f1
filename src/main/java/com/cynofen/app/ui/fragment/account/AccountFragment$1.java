/*
 * Runnable that AccountFragment posts from onActivityCreated. It shows the cached style tag and,
 * when a name is stored, the cached user name and avatar, then requests fresh account data if the
 * user is logged in.
 */
package com.cynofen.app.ui.fragment.account;

import android.text.TextUtils;

import com.cyraro.app.lib.util.AppUtil;

class AccountFragment$1 implements Runnable {
    final AccountFragment fragment;

    AccountFragment$1(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void run() {
        this.fragment.styleItem = AppUtil.getUserTag();
        this.fragment.showStyleItem(this.fragment.styleItem);
        // Needs a stored account and a non-empty user name; otherwise the header keeps the
        // layout's defaults.
        if (AppUtil.getUserAccount() != null && !TextUtils.isEmpty(AppUtil.getUserAccount().getUserName())) {
            this.fragment.showUserBase(AppUtil.getUserAccount());
        }
        if (AppUtil.isLoggedIn()) {
            this.fragment.loadUserInfo();
        }
    }
}
