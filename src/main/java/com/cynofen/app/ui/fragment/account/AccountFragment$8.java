/*
 * Success listener for the follow list request. It writes the number of followed users and the
 * number of fans into the two count views through format strings.
 */
package com.cynofen.app.ui.fragment.account;

import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.model.account.FansFollowersListResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cynofen.app.R;

class AccountFragment$8 implements HMBaseRequest.Listener {
    final AccountFragment fragment;

    AccountFragment$8(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void handleResponse(ResponseEntity<FansFollowersListResponseEntity> response) {
        // Needs the data, both lists and a live fragment. If either list is null, neither count
        // changes; the alive check guards the view access below.
        if (response.getResponseData() != null && response.getResponseData().getFollowedList() != null && response.getResponseData().getFansList() != null && this.fragment.isAlive()) {
            // Counts are the list sizes. For example, 12 followed users puts 12 into the
            // fans_follows_following format.
            this.fragment.mFollowCount.setText(String.format(this.fragment.getString(R.string.fans_follows_following), response.getResponseData().getFollowedList().size()));
            this.fragment.mFansCount.setText(String.format(this.fragment.getString(R.string.fans_follows_fans), response.getResponseData().getFansList().size()));
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ResponseEntity) obj);
    }
}
