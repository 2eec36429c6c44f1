/*
 * Success listener for the logout request. It hides loading and clears the login info, stored
 * account and token. If the activity is still usable, it cancels all of the app's notifications
 * and broadcasts the logout action. When a switch listener is set, it revokes third-party
 * authorization for any recorded share media and asks the listener to switch screens.
 */
package com.cynofen.app.ui.fragment.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.umeng.socialize.UMShareAPI;

class AccountFragment$3 implements HMSilentRequest.Listener {
    final AccountFragment fragment;

    AccountFragment$3(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void handleResponse(ResponseEntity<String> responseEntity) {
        this.fragment.hideLoading();
        // The clearing runs before the activity check, so local login state is wiped even when the
        // screen is already finishing.
        AppUtil.clearLoginInfo();
        AppUtil.saveUserAccount(null);
        AppUtil.saveToken(null);
        // Skips the notification and broadcast steps when the activity is gone or finishing,
        // because both need its context.
        if (!(this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing())) {
            NotificationManager manager = (NotificationManager) this.fragment.getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
            this.fragment.getActivity().sendBroadcast(new Intent("CYRARO_ACTION_LOG_OUT"));
        }
        if (this.fragment.switchListener != null) {
            if (this.fragment.switchListener.getShareMedia() != null) {
                // onSwitch below is called right after deleteOauth returns, not from its callback.
                UMShareAPI.get(this.fragment.getActivity()).deleteOauth(this.fragment.getActivity(), this.fragment.switchListener.getShareMedia(), new AccountFragment$3$1(this));
            }
            this.fragment.switchListener.onSwitch(16, null);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((ResponseEntity) obj);
    }
}
