/*
 * fastjson TypeReference for ResponseEntity<FansFollowersListResponseEntity>, used by
 * loadFollowList so the follow list response keeps its generic type.
 */
package com.cynofen.app.ui.fragment.account;

import com.alibaba.fastjson.TypeReference;
import com.cyraro.app.lib.model.account.FansFollowersListResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;

class AccountFragment$9 extends TypeReference<ResponseEntity<FansFollowersListResponseEntity>> {
    final AccountFragment fragment;

    AccountFragment$9(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }
}
