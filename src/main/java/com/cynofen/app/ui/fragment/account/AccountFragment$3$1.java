/*
 * Callback for removing third-party authorization after logout. On success it clears the share
 * media recorded on the switch listener; error and cancel leave it set.
 */
package com.cynofen.app.ui.fragment.account;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class AccountFragment$3$1 implements UMAuthListener {
    final AccountFragment$3 owner;

    AccountFragment$3$1(AccountFragment$3 owner) {
        this.owner = owner;
    }

    /**
     * Runs only after a successful deleteOauth, reaching the listener through the owning logout
     * callback.
     */
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        this.owner.fragment.switchListener.setShareMedia(null);
    }

    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
    }

    public void onCancel(SHARE_MEDIA share_media, int i) {
    }
}
