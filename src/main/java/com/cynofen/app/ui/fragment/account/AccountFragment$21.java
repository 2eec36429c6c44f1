/*
 * Success listener for the avatar upload. It hides loading, shows the returned user info, and
 * copies the new logo into the stored account, so later reads of the cached account see it.
 */
package com.cynofen.app.ui.fragment.account;

import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.AppUtil;

class AccountFragment$21 implements HMBaseRequest.Listener {
    final AccountFragment fragment;

    AccountFragment$21(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void handleResponse(ResponseEntity<UserBaseEntity> response) {
        this.fragment.hideLoading();
        // Without response data, only the loading indicator is hidden; nothing is shown or saved.
        if (response.getResponseData() != null) {
            UserBaseEntity info = response.getResponseData();
            this.fragment.showUserBase(info);
            UserAccountEntity accountInfo = AppUtil.getUserAccount();
            if (accountInfo != null) {
                // Only the logo is copied; the other fields of the stored account keep their
                // values.
                accountInfo.setLogo(info.getLogo());
                AppUtil.saveUserAccount(accountInfo);
            }
        }
    }

    @Override
    public void onResponse(Object obj) {
        // The untyped callback forwards through an unchecked cast. The request parses into
        // ResponseEntity<UserBaseEntity> via the AccountFragment$22 type reference.
        handleResponse((ResponseEntity) obj);
    }
}
