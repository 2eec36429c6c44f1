/*
 * fastjson TypeReference subclass that captures ResponseEntity<UserBaseEntity>, so the upload
 * response keeps its generic type through erasure when parsed.
 */
package com.cynofen.app.ui.fragment.account;

import com.alibaba.fastjson.TypeReference;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;

class AccountFragment$22 extends TypeReference<ResponseEntity<UserBaseEntity>> {
    final AccountFragment fragment;

    AccountFragment$22(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }
}
