/*
 * Generic Volley request that decodes the response body as UTF-8 and parses it with fastjson into
 * the type held by a TypeReference. parseNetworkResponse turns a null parse result into an error
 * after showing a toast. On success, deliverResponse calls the listener and then removes the
 * request's tag from its group through VolleyUtil. A Context that implements OnAuthErrorListener
 * is also registered as the auth error handler.
 */
package com.cyraro.app.lib.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyraro.app.lib.listener.OnAuthErrorListener;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.VolleyUtil;

import java.io.UnsupportedEncodingException;

public class TRequest<T> extends BaseRequest<T> {

    private Response.Listener<T> mListener;
    private TypeReference<T> mTypeReference;

    public TRequest(Context context, TypeReference<T> typeReference, int method, String url,
                    final Object request, final Response.Listener<T> responseListener,
                    Response.ErrorListener errlistener) {
        super(context, method, url, errlistener, request);
        mListener = responseListener;
        mTypeReference = typeReference;
        // A context that does not implement the interface leaves the handler unset.
        if (context instanceof OnAuthErrorListener) {
            setOnAuthErrorListener((OnAuthErrorListener) context);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;
        try {
            LogUtil.i("HttpStatus Code " + response.statusCode);
            // Always decodes as UTF-8, whatever charset the response headers name.
            String responseString = new String(response.data, "utf-8");
            LogUtil.i("Parsed" + responseString);
            // A JSON body of null yields null here. Malformed JSON throws and ends in the generic
            // catch below.
            T parsed = JSON.parseObject(responseString, mTypeReference);
            String errMsg = null;
            if (parsed == null) {
                errMsg = "服务端异常";

            }

            // Only a null parse result sets errMsg. Any non-null object, even one whose fields
            // report a failure, is delivered as a success.
            if (!TextUtils.isEmpty(errMsg)) {
                showToast(errMsg);
                result = Response.error(new VolleyError(errMsg));
            } else {
                // Cache entry data comes from the response headers via HttpHeaderParser.
                result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("UnsupportedEncodingException" + e.getMessage());
            e.printStackTrace();
            result = Response.error(new ParseError(e));

        } catch (Exception ex) {
            LogUtil.e("Exception" + ex.getMessage());
            ex.printStackTrace();
            result = Response.error(new ParseError(ex));

        }

        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
        // Runs after the listener returns, so if onResponse throws, the tag is not removed.
        VolleyUtil.removeTag(mTagGroup, getTag());
    }

}
