/*
 * Runs on the UI thread for AccountFragment$18 and uploads the chosen image file as the new
 * avatar. A null image is ignored.
 */
package com.cynofen.app.ui.fragment.account;

import com.cyraro.app.lib.media.api.ChosenImage;

/**
 * Holds the owner listener so it can reach the fragment's uploadLogo.
 */
class AccountFragment$18$1 implements Runnable {
    final ChosenImage image;
    final AccountFragment$18 owner;

    AccountFragment$18$1(AccountFragment$18 owner, ChosenImage chosenImage) {
        this.owner = owner;
        this.image = chosenImage;
    }

    public void run() {
        if (this.image != null) {
            String filePath = this.image.getFilePath();
            this.owner.fragment.uploadLogo(filePath);
        }
    }
}
