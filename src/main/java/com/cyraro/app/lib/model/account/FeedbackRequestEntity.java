/*
 * Serializable feedback request body holding the feedback text and a device description, mapped to
 * JSON keys through annotations.
 */
package com.cyraro.app.lib.model.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Body of /user_feedback.
 */
public class FeedbackRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "content")
    private String content;

    /**
     * Maps the key device_info to the camel-case field.
     */
    @JSONField(name = "device_info")
    private String deviceInfo;

    public FeedbackRequestEntity() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
