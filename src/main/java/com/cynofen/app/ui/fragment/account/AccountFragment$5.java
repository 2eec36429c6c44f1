/*
 * Success listener for the account info request. With a live fragment and data present, it stores
 * the entity on the fragment, persists it, aligns the stored account's client id with the current
 * one, and renders through applyUserAccount.
 */
package com.cynofen.app.ui.fragment.account;

import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.LogUtil;

class AccountFragment$5 implements HMBaseRequest.Listener {
    final AccountFragment fragment;

    AccountFragment$5(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void handleResponse(ResponseEntity<UserAccountEntity> response) {
        // A null response, missing data or a dead fragment skips every step below, including the
        // save.
        if (this.fragment.isAlive() && response != null && response.getResponseData() != null) {
            this.fragment.accountInfo = response.getResponseData();
            if (AppUtil.saveUserAccount(this.fragment.accountInfo)) {
                LogUtil.debug("save user info successfull");
            } else {
                LogUtil.debug("save user info fail");
            }
            // Sets the current client id on the object that getUserAccount returns, but only when
            // one exists and its id differs. This runs after saveUserAccount, so that save used
            // the entity as received.
            if (!(AppUtil.getUserAccount() == null || AppUtil.getUserAccount().getClientId() == AppUtil.getClientId())) {
                AppUtil.getUserAccount().setClientId(AppUtil.getClientId());
            }
            // applyUserAccount reads the fragment field for the follow-list id, so the field has
            // to be assigned first, as done above.
            this.fragment.applyUserAccount(this.fragment.accountInfo);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ResponseEntity) obj);
    }
}
