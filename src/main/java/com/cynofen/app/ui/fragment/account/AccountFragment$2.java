/*
 * Error listener for the logout request. It only hides the loading indicator that onLogoutClicked
 * showed, so no local login state is cleared on failure.
 */
package com.cynofen.app.ui.fragment.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountFragment$2 implements Response.ErrorListener {
    final AccountFragment fragment;

    AccountFragment$2(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.hideLoading();
    }
}
