/*
 * Progress listener given to the avatar upload request. It receives the progress callbacks and
 * shows nothing.
 */
package com.cynofen.app.ui.fragment.account;

import com.cyraro.app.lib.http.MultiPartRequest;

class AccountFragment$19 implements MultiPartRequest.MultipartProgressListener {
    final AccountFragment fragment;

    AccountFragment$19(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public void onProgress(long bytesTransferred, int progress) {
    }
}
