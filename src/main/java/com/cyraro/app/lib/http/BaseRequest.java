package com.cyraro.app.lib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the v1 requests: the request info is sent as a JSON body, the client id of the signed-in
 * user goes in a header, and an HTTP 401 goes to the auth error listener, which logs in and then
 * sends the request again.
 */
public abstract class BaseRequest<T> extends Request<T> {

    public static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    public static final String HEADER_CLIENT_ID = "X-Client-Id";

    protected String mTagGroup;
    protected String contextName;
    protected final Context mContext;
    private final Object mRequestInfo;
    private String mContentType = CONTENT_TYPE_JSON;
    private OnAuthErrorListener mOnAuthErrorListener;

    public BaseRequest(Context context, int method, String url, Response.ErrorListener errorListener, Object requestInfo) {
        super(method, url, errorListener);
        mContext = context;
        mRequestInfo = requestInfo;
        // Answers are not cached, so a request for the same URL never waits behind an earlier one.
        setShouldCache(false);
    }

    public void setTagGroup(String tagGroup) {
        mTagGroup = tagGroup;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setOnAuthErrorListener(OnAuthErrorListener listener) {
        mOnAuthErrorListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return mContentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mRequestInfo == null) {
            return super.getBody();
        }
        try {
            return JSON.toJSONString(mRequestInfo).getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        String clientId = AppUtil.getsClientId();
        if (!TextUtils.isEmpty(clientId)) {
            headers.put(HEADER_CLIENT_ID, clientId);
        }
        return headers;
    }

    @Override
    protected void deliverResponse(T response) {
        deliverResult(response);
    }

    protected void deliverResult(Object response) {
    }

    @Override
    public void deliverError(final VolleyError error) {
        if (mOnAuthErrorListener != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
            mOnAuthErrorListener.onAuthError(new OnLoginListener() {
                @Override
                public void onLogin() {
                    com.cyraro.app.lib.util.VolleyUtil.addToRequestQueue(mContext, (Request<T>) BaseRequest.this);
                }

                @Override
                public void onFaile() {
                    BaseRequest.super.deliverError(error);
                    com.cyraro.app.lib.util.VolleyUtil.removeTag(mTagGroup, getTag());
                    VolleyUtil.removeRequestTag(contextName, getTag());
                }
            });
            return;
        }
        super.deliverError(error);
        com.cyraro.app.lib.util.VolleyUtil.removeTag(mTagGroup, getTag());
        VolleyUtil.removeRequestTag(contextName, getTag());
    }

    protected void showToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(mContext, message);
            }
        });
    }

    /**
     * Shows a refusal's description; a screen that toasts the error's message itself shows it on
     * the same shared toast, so the user sees it once.
     */
    protected void handleErrorMessage(String message) {
        LogUtil.e(message);
        showToast(message);
    }
}
