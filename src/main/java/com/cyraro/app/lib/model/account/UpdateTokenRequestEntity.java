/*
 * Serializable request body that holds only the device's push notification token.
 */
package com.cyraro.app.lib.model.account;

import java.io.Serializable;

/**
 * Body of /notification/update_token: the push token of this device.
 */
public class UpdateTokenRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No mapping annotation is present, so the underscore name is the key a field- or getter-based
     * JSON serializer writes.
     */
    private String notification_token;

    public UpdateTokenRequestEntity(String notification_token) {
        this.notification_token = notification_token;
    }

    public String getNotification_token() {
        return notification_token;
    }

    public void setNotification_token(String notification_token) {
        this.notification_token = notification_token;
    }
}
