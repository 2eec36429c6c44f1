// Stand-in for the old Aliyun OSS Android SDK error (com.alibaba.sdk.android.oss.model.OSSException):
// the object key and the underlying exception of a failed upload.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
    private final String objectKey;
    private final Exception exception;

    public OSSException(String objectKey, Exception exception) {
        super(exception.getMessage(), exception);
        this.objectKey = objectKey;
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "OSSException[objectKey=" + objectKey + ", " + exception + "]";
    }
}
