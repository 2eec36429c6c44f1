package com.cyraro.app.lib.hmac;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.cyraro.app.lib.http.Hosts;
import com.cyraro.app.lib.http.OnAuthErrorListener;
import com.cyraro.app.lib.util.VolleyUtil;

/**
 * The signed request the screens build: path (from the net_* strings) relative to Hosts.HOST, GET
 * unless a method is set or a request body is given (then POST). An answer that needs a login opens
 * the login screen unless executeNeedCheckAuth(false) is used.
 */
public class HMACWrapRequest {

    /**
     * Callers name either the payload type or the whole HMACResponseEntity as T, so the type
     * reference and the listener are taken loosely.
     */
    public static class Builder<T> {
        private final Context mContext;
        private final TypeReference mTypeReference;
        private final String mPath;
        private HMACRequest.Listener mListener;
        private Response.ErrorListener mErrorListener;
        private int mMethod = -1;
        private Object mRequestInfo;

        public Builder(Context context, TypeReference<?> typeReference, String path) {
            mContext = context;
            mTypeReference = typeReference;
            mPath = path;
        }

        public Builder<T> setListener(HMACRequest.Listener<?> listener) {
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

        private HMACRequest create(boolean checkAuth) {
            int method = mMethod != -1 ? mMethod : (mRequestInfo != null ? Request.Method.POST : Request.Method.GET);
            HMACRequest request = new HMACRequest(mContext, mTypeReference, method, Hosts.HOST + mPath, mRequestInfo,
                    mListener, mErrorListener);
            if (checkAuth && mContext instanceof OnAuthErrorListener) {
                request.setOnAuthErrorListener((OnAuthErrorListener) mContext);
            }
            return request;
        }

        public void execute() {
            VolleyUtil.addToRequestQueue(mContext, create(true), (Object) null);
        }

        public void execute(String tag) {
            VolleyUtil.addToRequestQueue(mContext, create(true), tag);
        }

        public void execute(RetryPolicy retryPolicy) {
            HMACRequest request = create(true);
            request.setRetryPolicy(retryPolicy);
            VolleyUtil.addToRequestQueue(mContext, request, (Object) null);
        }

        public void executeNeedCheckAuth(boolean needCheckAuth) {
            VolleyUtil.addToRequestQueue(mContext, create(needCheckAuth), (Object) null);
        }
    }
}
