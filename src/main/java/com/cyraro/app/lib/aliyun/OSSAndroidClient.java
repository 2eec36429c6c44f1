package com.cyraro.app.lib.aliyun;

import android.content.Context;

import com.alibaba.sdk.android.oss.storage.OSSFile;

/**
 * Entry to the object storage (Aliyun OSS) where live-shot photos are uploaded before they are
 * posted. init(Context) is called once by the application; getOSSFile gives the upload handle of
 * one object.
 */
public class OSSAndroidClient {

    /**
     * Called by the application at start. The storage stand-in in stubs/ needs no set-up (no keys,
     * bucket or host: it uploads to the server stand-in), so nothing is done here.
     */
    public static void init(Context context) {
    }

    public static OSSFile getOSSFile(String objectKey) {
        return new OSSFile(objectKey);
    }
}
