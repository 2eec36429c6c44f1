package com.cyraro.app.lib.model.account;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of /login and /register: the client id that signs the later v1 requests.
 */
public class UserResponseEntity {

    @JSONField(name = "client_id")
    private String clientID;

    public UserResponseEntity() {
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
