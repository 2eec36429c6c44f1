package com.cyraro.app.lib.model.hmac;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope of every signed (HMAC) answer. A failed call comes with an HTTP error status and the
 * error code and description only.
 */
public class HMACResponseEntity<T> {

    @JSONField(name = "error_code")
    private String errorCode;
    @JSONField(name = "description")
    private String description;
    @JSONField(name = "response_data")
    private T responseData;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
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
