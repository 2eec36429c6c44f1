/*
 * Builds and queues v1 requests against Hosts.HOST_PRD whose answer data stays a raw string. The
 * builder collects the path, body, method and listeners, and create() picks the method and
 * constructs the request. The execute forms differ only in the tag or cancel flag they pass to
 * VolleyUtil. A refused answer still fails in HMBaseRequest's parse, but the overridden
 * handleErrorMessage keeps it off the screen.
 */
package com.cyraro.app.lib.http;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.VolleyUtil;

/**
 * A v1 request whose answer data is read as a plain string and whose failure is only logged unless
 * an error listener is given.
 */
public class HMSilentRequest extends HMBaseRequest<ResponseEntity<String>> {

    public interface Listener extends HMBaseRequest.Listener<String> {
    }

    public HMSilentRequest(Context context, int method, String url, Object requestInfo, Listener listener,
                           Response.ErrorListener errorListener) {
        // The anonymous subclass keeps ResponseEntity<String> available at runtime, so fastjson
        // reads the data field as a String.
        super(context, new TypeReference<ResponseEntity<String>>() {
        }, method, url, requestInfo, listener, errorListener);
    }

    @Override
    protected void handleErrorMessage(String message) {
        // Only logs; unlike BaseRequest it posts no toast, and the VolleyError is still delivered.
        LogUtil.e(message);
    }

    public static class Builder<T> {
        private final Context mContext;
        private final String mPath;
        private Listener mListener;
        private Response.ErrorListener mErrorListener;
        /**
         * -1 means no method was set, and create() then chooses one from the body.
         */
        private int mMethod = -1;
        private Object mRequestInfo;

        public Builder(Context context, String path) {
            mContext = context;
            mPath = path;
        }

        public Builder<T> setListener(Listener listener) {
            mListener = listener;
            return this;
        }

        public Builder<T> setErrorListener(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public Builder<T> setMethod(int method) {
            mMethod = method;
            return this;
        }

        public Builder<T> setRequestInfo(Object requestInfo) {
            mRequestInfo = requestInfo;
            return this;
        }

        private HMSilentRequest create() {
            // Example: setRequestInfo(info) alone gives POST, setting neither gives GET, and
            // setMethod(PUT) wins in both cases.
            int method = mMethod != -1 ? mMethod : (mRequestInfo != null ? Request.Method.POST : Request.Method.GET);
            // No auth error listener is set, so a 401 goes straight to the error listener; the
            // path is appended to the host exactly as given.
            return new HMSilentRequest(mContext, method, Hosts.HOST_PRD + mPath, mRequestInfo, mListener, mErrorListener);
        }

        public void execute() {
            VolleyUtil.addToRequestQueue(mContext, create(), (Object) null);
        }

        public void execute(String tag) {
            VolleyUtil.addToRequestQueue(mContext, create(), tag);
        }

        /**
         * @param cancelable whether finishing the screen cancels it
         */
        public void execute(boolean cancelable) {
            VolleyUtil.addToRequestQueue(mContext, create(), cancelable);
        }
    }
}
