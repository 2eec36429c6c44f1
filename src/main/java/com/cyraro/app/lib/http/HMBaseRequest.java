/*
 * Decides success or failure in parseNetworkResponse, which Volley runs on a worker thread; that
 * is why BaseRequest's showToast posts to the main looper. Successes then flow through
 * deliverResponse and deliverResult to the listener, and the tag is dropped from its group.
 */
package com.cyraro.app.lib.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.LogUtil;

/**
 * A v1 request whose answer is parsed with fastjson into T (a ResponseEntity); an answer whose
 * success is not 1 goes to the error listener with its description as the message.
 */
public class HMBaseRequest<T> extends BaseRequest<T> {

    /**
     * T is the payload type here, while the class's T is the whole entity; HMWrapRequest and
     * HMSilentRequest bridge the two.
     */
    public interface Listener<T> extends Response.Listener<ResponseEntity<T>> {
    }

    private final TypeReference<T> mTypeReference;
    private final Response.Listener<T> mListener;

    public HMBaseRequest(Context context, TypeReference<T> typeReference, int method, String url, Object requestInfo,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(context, method, url, errorListener, requestInfo);
        mTypeReference = typeReference;
        mListener = listener;
        LogUtil.i(method + " " + url);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, "utf-8");
            LogUtil.i("Parsed" + json);
            T parsed = JSON.parseObject(json, mTypeReference);
            // fastjson yields null for an empty or literal null body; that case fails with a fixed
            // message instead of delivering null.
            if (parsed == null) {
                return Response.error(new VolleyError("服务端异常"));
            }
            // Only checked when T is a ResponseEntity; other T types succeed whenever they parse.
            // For example, success 0 with description X passes X to handleErrorMessage and fails
            // with message X.
            if (parsed instanceof ResponseEntity && ((ResponseEntity) parsed).getSuccess() != 1) {
                String description = ((ResponseEntity) parsed).getDescription();
                handleErrorMessage(description);
                return Response.error(new VolleyError(description));
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            LogUtil.e("Exception" + e.getMessage());
            // Any exception thrown while decoding or parsing becomes a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResult(Object response) {
        if (mListener != null) {
            mListener.onResponse((T) response);
        }
        // Runs after the listener, so the tag is still registered while the listener handles the
        // answer.
        com.cyraro.app.lib.util.VolleyUtil.removeTag(mTagGroup, getTag());
    }
}
