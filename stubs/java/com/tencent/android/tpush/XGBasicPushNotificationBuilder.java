// Stand-in for the Tencent XG push SDK notification style (com.tencent.android.tpush.XGBasicPushNotificationBuilder):
// keeps the settings the app gives it.
package com.tencent.android.tpush;

import android.net.Uri;

/**
 * It only stores the settings, while the SDK's builder turns them into the displayed notification.
 */
public class XGBasicPushNotificationBuilder {
    private int smallIcon;
    private int icon;
    private int ledARGB;
    private Uri sound;
    private int defaults;

    public XGBasicPushNotificationBuilder setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public XGBasicPushNotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public XGBasicPushNotificationBuilder setLedARGB(int ledARGB) {
        this.ledARGB = ledARGB;
        return this;
    }

    public XGBasicPushNotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public XGBasicPushNotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }
}
