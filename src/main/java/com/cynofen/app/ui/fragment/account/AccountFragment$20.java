/*
 * Error listener for the avatar upload. It hides the loading indicator shown by uploadLogo and
 * leaves the displayed avatar as it was.
 */
package com.cynofen.app.ui.fragment.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountFragment$20 implements Response.ErrorListener {
    final AccountFragment fragment;

    AccountFragment$20(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.hideLoading();
    }
}
