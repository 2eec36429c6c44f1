/*
 * Error listener for the follow list request. Failures are ignored, and the two count views keep
 * their previous text.
 */
package com.cynofen.app.ui.fragment.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountFragment$7 implements Response.ErrorListener {
    final AccountFragment fragment;

    AccountFragment$7(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void onErrorResponse(VolleyError throwable) {
    }
}
