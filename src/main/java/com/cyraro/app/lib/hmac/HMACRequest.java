/*
 * Sends a request whose JSON body and headers are signed, parses the answer with fastjson into
 * HMACResponseEntity<T>, and routes failures. getHeaders signs the method, the path with its
 * query, a timestamp and the same body string that getBody sends. Both parse paths call amendTime,
 * so the server's clock header updates the skew used for later timestamps. parseNetworkError wraps
 * any answer that has a body in ErrorAnswer and keeps its networkResponse, so deliverError can see
 * a 401 and pass it to the auth error listener. That listener either queues this same object again
 * or delivers the original error.
 */
package com.cyraro.app.lib.hmac;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyraro.app.lib.http.OnAuthErrorListener;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.VolleyUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A signed request: the user id, the time and the signature (HMACTool) go in headers, the request
 * info as a JSON body. An error answer reaches the error listener with its JSON body as the
 * message; an HTTP 401 first goes to the auth error listener, which logs in and sends it again.
 */
public class HMACRequest<T> extends HMACBaseRequest<HMACResponseEntity<T>> {

    public static final String HEADER_USER_ID = "X-User-Id";
    public static final String HEADER_TIMESTAMP = "X-Timestamp";
    public static final String HEADER_SIGNATURE = "X-Signature";
    public static final String HEADER_SERVER_TIME = "X-Server-Time";

    /**
     * T is the payload type here; the listener receives the whole entity that wraps it.
     */
    public interface Listener<T> extends Response.Listener<HMACResponseEntity<T>> {
    }

    private final Context mContext;
    private final TypeReference<HMACResponseEntity<T>> mTypeReference;
    private final Response.Listener<HMACResponseEntity<T>> mListener;
    private final Object mRequestInfo;
    /**
     * Not final because it is set after construction; while it stays null, a 401 is delivered like
     * any other error.
     */
    private OnAuthErrorListener mOnAuthErrorListener;

    public HMACRequest(Context context, TypeReference<HMACResponseEntity<T>> typeReference, int method, String url,
                       Object requestInfo, Response.Listener<HMACResponseEntity<T>> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mContext = context;
        mTypeReference = typeReference;
        mListener = listener;
        mRequestInfo = requestInfo;
        LogUtil.i(method + " " + url);
    }

    public void setOnAuthErrorListener(OnAuthErrorListener listener) {
        mOnAuthErrorListener = listener;
    }

    /**
     * Returns an empty string when there is no request info, so the signature still has a body
     * part while getBody sends no body.
     */
    private String bodyString() {
        return mRequestInfo == null ? "" : JSON.toJSONString(mRequestInfo);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            return mRequestInfo == null ? null : bodyString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        String userId = AppUtil.getUserId();
        // With no signed-in user id, no signing headers are added and the request goes out
        // unsigned.
        if (!TextUtils.isEmpty(userId)) {
            long timestamp = AppUtil.getFixedSkewedTimeMillis();
            Uri uri = Uri.parse(getUrl());
            String path = uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
            headers.put(HEADER_USER_ID, userId);
            headers.put(HEADER_TIMESTAMP, String.valueOf(timestamp));
            // The header and the signed string share this one timestamp value, so they must come
            // from the same read.
            headers.put(HEADER_SIGNATURE, HMACTool.sign(AppUtil.getClientSecret(), methodName(), path, timestamp, bodyString()));
        }
        return headers;
    }

    private String methodName() {
        // Any method other than POST, PUT or DELETE is signed as GET, for example HEAD or PATCH.
        switch (getMethod()) {
            case Method.POST:
                return "POST";
            case Method.PUT:
                return "PUT";
            case Method.DELETE:
                return "DELETE";
            default:
                return "GET";
        }
    }

    @Override
    protected Response<HMACResponseEntity<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            // Runs before parsing; a non-numeric server time header throws here and, like
            // malformed JSON, ends as a ParseError.
            amendTime(response);
            String json = new String(response.data, "utf-8");
            LogUtil.i("Parsed" + json);
            HMACResponseEntity<T> parsed = JSON.parseObject(json, mTypeReference);
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        final NetworkResponse response = volleyError.networkResponse;
        // A timeout or connection failure has no response, so the original error passes through
        // unchanged.
        if (response == null || response.data == null) {
            return volleyError;
        }
        amendTime(response);
        // ErrorAnswer keeps networkResponse, which deliverError reads for the 401 check; its
        // message is what HMACTool.getErrorResponseEntity parses.
        return new ErrorAnswer(response);
    }

    /** An error answer; its message is the answer's JSON. */
    static class ErrorAnswer extends VolleyError {
        ErrorAnswer(NetworkResponse response) {
            super(response);
        }

        @Override
        public String getMessage() {
            return new String(networkResponse.data);
        }
    }

    private void amendTime(NetworkResponse response) {
        // The server sends its time (seconds) so that the signed timestamps follow its clock.
        if (response.headers != null && response.headers.containsKey(HEADER_SERVER_TIME)) {
            AppUtil.setAmendTimeSkewed(Long.valueOf(response.headers.get(HEADER_SERVER_TIME)));
        }
    }

    @Override
    protected void deliverResponse(HMACResponseEntity<T> response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
        // Runs after the listener, so the tag stays registered while the listener handles the
        // answer.
        VolleyUtil.removeTag(mTagGroup, getTag());
    }

    @Override
    public void deliverError(final VolleyError error) {
        // The return below stops the error from also being delivered now; delivery is left to the
        // login callback.
        if (mOnAuthErrorListener != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
            mOnAuthErrorListener.onAuthError(new OnLoginListener() {
                @Override
                public void onLogin() {
                    // The same request object goes back on the queue; Volley asks for its headers
                    // again, so the retry is signed with the current user id and a fresh
                    // timestamp.
                    VolleyUtil.addToRequestQueue(mContext, (Request<HMACResponseEntity<T>>) HMACRequest.this);
                }

                @Override
                public void onFaile() {
                    // Calls Request.deliverError directly, bypassing this override, so a failed
                    // login does not loop back into the auth check.
                    HMACRequest.super.deliverError(error);
                    VolleyUtil.removeTag(mTagGroup, getTag());
                }
            });
            return;
        }
        super.deliverError(error);
        VolleyUtil.removeTag(mTagGroup, getTag());
    }
}
