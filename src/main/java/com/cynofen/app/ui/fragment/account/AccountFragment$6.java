/*
 * fastjson TypeReference for ResponseEntity<UserAccountEntity>, used by loadUserInfo so the
 * account info response keeps its generic type when parsed.
 */
package com.cynofen.app.ui.fragment.account;

import com.alibaba.fastjson.TypeReference;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;

class AccountFragment$6 extends TypeReference<ResponseEntity<UserAccountEntity>> {
    final AccountFragment fragment;

    AccountFragment$6(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }
}
