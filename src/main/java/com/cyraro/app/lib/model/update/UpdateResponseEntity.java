/*
 * Pairs two UpdateInfo values, one for android and one for iphone; either stays null until its
 * setter runs.
 */
package com.cyraro.app.lib.model.update;

public class UpdateResponseEntity {
    private UpdateInfo android;
    private UpdateInfo iphone;

    public UpdateInfo getAndroid() {
        return android;
    }

    public void setAndroid(UpdateInfo android) {
        this.android = android;
    }

    public UpdateInfo getIphone() {
        return iphone;
    }

    public void setIphone(UpdateInfo iphone) {
        this.iphone = iphone;
    }
}
