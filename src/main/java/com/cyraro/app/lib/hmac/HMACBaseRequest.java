package com.cyraro.app.lib.hmac;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Base of the signed requests; the tag group lets VolleyUtil forget the tag once it is answered.
 */
public abstract class HMACBaseRequest<T> extends Request<T> {

    protected String mTagGroup;

    public HMACBaseRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Answers are not cached, so a request for the same URL never waits behind an earlier one.
        setShouldCache(false);
    }

    public void setTagGroup(String tagGroup) {
        mTagGroup = tagGroup;
    }
}
