/*
 * Error listener for the account info request. Failures are dropped silently, and the screen keeps
 * whatever it already shows.
 */
package com.cynofen.app.ui.fragment.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountFragment$4 implements Response.ErrorListener {
    final AccountFragment fragment;

    AccountFragment$4(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void onErrorResponse(VolleyError volleyError) {
    }
}
