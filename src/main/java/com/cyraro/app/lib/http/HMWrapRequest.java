package com.cyraro.app.lib.http;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.cyraro.app.lib.listener.OnAuthErrorListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.VolleyUtil;

/**
 * The v1 request the screens build: path relative to Hosts.HOST_PRD, GET unless a method is set or
 * a request body is given (then POST).
 */
public class HMWrapRequest<T> extends HMBaseRequest<ResponseEntity<T>> {

    public HMWrapRequest(Context context, TypeReference<ResponseEntity<T>> typeReference, int method, String url,
                         Object requestInfo, Listener<T> listener, Response.ErrorListener errorListener) {
        super(context, typeReference, method, url, requestInfo, listener, errorListener);
    }

    /**
     * Callers name either the payload type or the whole ResponseEntity as T, so the type reference
     * and the listener are taken loosely.
     */
    public static class Builder<T> {
        private final Context mContext;
        private final TypeReference mTypeReference;
        private final String mPath;
        private Listener mListener;
        private Response.ErrorListener mErrorListener;
        private int mMethod = -1;
        private Object mRequestInfo;

        public Builder(Context context, TypeReference<?> typeReference, String path) {
            mContext = context;
            mTypeReference = typeReference;
            mPath = path;
        }

        public Builder<T> setListener(Listener<?> listener) {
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

        private HMWrapRequest create(boolean checkAuth) {
            int method = mMethod != -1 ? mMethod : (mRequestInfo != null ? Request.Method.POST : Request.Method.GET);
            HMWrapRequest request = new HMWrapRequest(mContext, mTypeReference, method, Hosts.HOST_PRD + mPath,
                    mRequestInfo, mListener, mErrorListener);
            if (checkAuth && mContext instanceof OnAuthErrorListener) {
                request.setOnAuthErrorListener((OnAuthErrorListener) mContext);
            }
            return request;
        }

        public void execute() {
            VolleyUtil.addToRequestQueue(mContext, create(false), (Object) null);
        }

        public void execute(String tag) {
            VolleyUtil.addToRequestQueue(mContext, create(false), tag);
        }

        public void execute(RetryPolicy retryPolicy) {
            HMWrapRequest request = create(false);
            request.setRetryPolicy(retryPolicy);
            VolleyUtil.addToRequestQueue(mContext, request, (Object) null);
        }

        /**
         * Like execute(), but an answer that needs a login opens the login and sends the request
         * again after it.
         */
        public void executeNeedCheckAuth() {
            VolleyUtil.addToRequestQueue(mContext, create(true), (Object) null);
        }
    }
}
