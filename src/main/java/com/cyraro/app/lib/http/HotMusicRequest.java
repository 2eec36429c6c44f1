/*
 * Generic form of the one-way request, where the caller supplies the TypeReference that fixes the
 * payload type T. Builder collects RequestParams and then queues the request through VolleyUtil.
 * Here the send flag does not control Volley's response cache; it chooses how the request is
 * tagged, which decides whether VolleyUtil.cancelRequests can reach it. With no method setter, the
 * request stays GET unless setExtra gets non-null data.
 */
package com.cyraro.app.lib.http;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyraro.app.lib.model.base.ResponseEntity;

import java.io.Serializable;

public class HotMusicRequest<T> extends TypeReferenceRequest<ResponseEntity<T>> {
    public HotMusicRequest(RequestParams<T> params) {
        super(params.context, params.typeReference, params.method, params.url, params.extra, params.listener, params.errorListener);
    }

    public static class RequestParams<T> {
        public final Context context;
        public final String url;
        /**
         * It must keep the full generic type, as in new TypeReference<ResponseEntity<Foo>>() {},
         * or fastjson cannot build T.
         */
        public final TypeReference<ResponseEntity<T>> typeReference;
        public int method;
        public Serializable extra;
        public Listener<T> listener;
        public Response.ErrorListener errorListener;
        public RequestParams(Context context, TypeReference<ResponseEntity<T>> typeReference, String url) {
            this.method = Request.Method.GET;
            this.context = context;
            this.url = url;
            this.typeReference = typeReference;
        }
    }

    /**
     * The callback gets the whole ResponseEntity, not only the T payload.
     */
    public static interface Listener<T> extends Response.Listener<ResponseEntity<T>> {}

    public static class Builder<T> {

        private final RequestParams<T> params;

        public Builder(Context context, TypeReference<ResponseEntity<T>> typeReference, String url) {
            params = new RequestParams<T>(context, typeReference, url);
        }

        public Builder<T> setErrorListener(Response.ErrorListener listener) {
            params.errorListener = listener;
            return this;
        }

        public Builder<T> setListener(Listener<T> listener) {
            params.listener = listener;
            return this;
        }

        // Sending extra data switches the request to POST
        public Builder<T> setExtra(Serializable extra) {
            // A null extra leaves the method as it was and does not switch it back to GET.
            if (extra != null) {
                params.method = Request.Method.POST;
            }
            params.extra = extra;
            return this;
        }

        public void send() {
            // The default path uses the context class name as the tag.
            sendWithCache(true);
        }

        public void sendWithTag(String tag){
            HotMusicRequest<T> request = new HotMusicRequest<T>(params);
            VolleyUtil.addTrackedRequest(params.context, request, tag);
        }

        /**
         * With true the tag is the context class name; with false it is the current time in
         * milliseconds, which cancelRequests never matches.
         */
        public void sendWithCache(boolean cacheable) {
            HotMusicRequest<T> request = new HotMusicRequest<T>(params);
            VolleyUtil.addRequestWithTag(params.context, request, cacheable);
        }

    }
}
