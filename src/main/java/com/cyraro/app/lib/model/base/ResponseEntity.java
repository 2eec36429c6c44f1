/*
 * Generic wrapper that fastjson fills from the v1 envelope: an int success code, a description,
 * and a payload of type T read from response_data.
 */
package com.cyraro.app.lib.model.base;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope of every v1 answer: success is 1 when the call worked, otherwise description says why.
 */
public class ResponseEntity<T> {

    @JSONField(name = "success")
    private int success;
    @JSONField(name = "description")
    private String description;
    /**
     * The field stays null when the answer has no response_data key, and success then keeps its
     * default of 0.
     */
    @JSONField(name = "response_data")
    private T responseData;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }
}
