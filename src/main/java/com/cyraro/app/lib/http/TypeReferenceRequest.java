/*
 * Volley request that decodes the reply body as UTF-8 JSON into a ResponseEntity subtype by means
 * of a fastjson TypeReference. A null result, or a success value other than 1, becomes a
 * VolleyError carrying a message. That message is passed to handleErrorMessage first. A parsed
 * reply goes to the listener, and then its tag is removed from VolleyUtil's tracking.
 */
package com.cyraro.app.lib.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.LogUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class TypeReferenceRequest<T extends ResponseEntity> extends BaseRequest {

    private TypeReference<T> typeReference;
    private Response.Listener<T> listener;

    public TypeReferenceRequest(Context context, TypeReference<T> typeReference, int method, String url, Serializable postParams, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(context, method, url, errorListener, postParams);
        this.listener = listener;
        this.typeReference = typeReference;
        // A context that implements OnAuthErrorListener is registered without an explicit call.
        if (context instanceof OnAuthErrorListener) {
            setOnAuthErrorListener((OnAuthErrorListener) context);
        }

        LogUtil.debug((method == Request.Method.POST ? "PostUrl" : "GetUrl") + url);
    }

    @Override
    protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {
        com.android.volley.Response<T> result;
        try {
            LogUtil.debug("HttpStatus Code " + response.statusCode);
            String json = new String(response.data, "utf-8");
            LogUtil.debug("Parsed" + json);
            T t = JSON.parseObject(json, typeReference);
            String errorMessage = null;
            // A body that parses to null counts as a server failure and gets the fixed fallback
            // message.
            if (t == null) {
                errorMessage = "服务端异常";
            } else if (t.getSuccess() != 1) {
                errorMessage = TextUtils.isEmpty(t.getDescription()) ? "服务端异常" : t.getDescription();
            }

            // Both failure branches always set a non-empty message, so this test means "a failure
            // occurred".
            if (!TextUtils.isEmpty(errorMessage)) {
                handleErrorMessage(errorMessage);
                result = com.android.volley.Response.error(new VolleyError(errorMessage));
            } else {
                // The reply's HTTP cache headers become the cache entry that Volley stores.
                result = com.android.volley.Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.error("UnsupportedEncodingException" + e.getMessage());
            e.printStackTrace();
            result = com.android.volley.Response.error(new ParseError(e));
        } catch (Exception e) {
            LogUtil.error("Exception" + e.getMessage());
            e.printStackTrace();
            result = com.android.volley.Response.error(new ParseError(e));
        }
        return result;
    }

    /**
     * The listener may be null. contextName is set only by addTrackedRequest, so for untracked
     * requests removeRequestTag gets no name and does nothing.
     */
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
        // The request is finished, so its tag no longer needs tracking
        VolleyUtil.removeRequestTag(contextName, getTag());
    }

    @Override
    protected void deliverResult(Object response) {
        // The unchecked cast holds because the delivered object is the T built in
        // parseNetworkResponse.
        deliverResponse((T) response);
    }
}
