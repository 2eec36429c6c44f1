/*
 * Chooser callback for the gallery path set up by pickLogoFromGallery. A chosen image is sent to
 * the UI thread for upload; the video and error callbacks do nothing.
 */
package com.cynofen.app.ui.fragment.account;

import com.cyraro.app.lib.media.api.ChosenImage;
import com.cyraro.app.lib.media.api.ChosenVideo;
import com.cyraro.app.lib.media.api.callback.MediaChooserListener;

class AccountFragment$18 implements MediaChooserListener {
    final AccountFragment fragment;

    AccountFragment$18(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public void onImageChosen(ChosenImage image) {
        // When the fragment is not alive, the chosen image is dropped without an upload.
        if (this.fragment.isAlive()) {
            this.fragment.getActivity().runOnUiThread(new AccountFragment$18$1(this, image));
        }
    }

    @Override
    public void onVideoChosen(ChosenVideo video) {
    }

    @Override
    public void onError(String s) {
    }
}
