/*
 * Serializable holder for a single email address that is sent in mail request bodies.
 */
package com.cyraro.app.lib.model.account;

import java.io.Serializable;

/**
 * Body of the confirmation and reset-password mail requests.
 */
public class CyraRoAccountEmailEntity implements Serializable {

    /**
     * Fixed version id, so serialized instances stay readable while the field stays the same.
     */
    private static final long serialVersionUID = 1L;

    private String email;

    public CyraRoAccountEmailEntity(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
