/*
 * Serializable login request body holding an email, a password and a notification token, all set
 * at construction and changeable through setters.
 */
package com.cyraro.app.lib.model.account;

import java.io.Serializable;

/**
 * Body of the e-mail login request.
 */
public class CyraRoLoginRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String email;

    private String password;

    /**
     * No mapping annotation is present, so the underscore name itself is what a field- or
     * getter-based JSON serializer writes as the key.
     */
    private String notification_token;

    public CyraRoLoginRequestEntity(String email, String password, String notification_token) {
        this.email = email;
        this.password = password;
        this.notification_token = notification_token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The getter keeps the underscore, so the property name derived from it is still
     * notification_token.
     */
    public String getNotification_token() {
        return notification_token;
    }

    public void setNotification_token(String notification_token) {
        this.notification_token = notification_token;
    }
}
