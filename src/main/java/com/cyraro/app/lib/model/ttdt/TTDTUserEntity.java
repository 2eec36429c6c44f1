package com.cyraro.app.lib.model.ttdt;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The TTPod user handed back by the TTPod login page.
 */
public class TTDTUserEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "id")
    private long id;

    public TTDTUserEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
