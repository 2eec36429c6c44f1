/*
 * Serializable register request body holding an email, a display name, a password and a
 * notification token, all set through the one constructor.
 */
package com.cyraro.app.lib.model.account;

import java.io.Serializable;

/**
 * Body of the e-mail register request.
 */
public class CyraRoRegistRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String email;

    /**
     * The underscore names of this field and the token field carry no mapping annotation, so
     * renaming them or their getters changes the keys a field- or getter-based serializer writes.
     */
    private String display_name;

    private String password;

    private String notification_token;

    /**
     * The argument order is email, display name, password, token; the name comes before the
     * password.
     */
    public CyraRoRegistRequestEntity(String email, String display_name, String password, String notification_token) {
        this.email = email;
        this.display_name = display_name;
        this.password = password;
        this.notification_token = notification_token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNotification_token() {
        return notification_token;
    }

    public void setNotification_token(String notification_token) {
        this.notification_token = notification_token;
    }
}
