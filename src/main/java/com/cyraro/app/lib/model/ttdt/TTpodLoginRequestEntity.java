package com.cyraro.app.lib.model.ttdt;

import java.io.Serializable;

/**
 * Body of /ttpod_identify: the TTPod user whose songs decide the style.
 */
public class TTpodLoginRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private long user_id;

    public TTpodLoginRequestEntity(long user_id) {
        this.user_id = user_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
