/*
 * Builds and queues a Volley request whose JSON reply is parsed into a ResponseEntity carrying a
 * String payload. RequestParams holds the context, URL, method (GET by default), optional
 * Serializable body and the two listeners. Builder fills that one RequestParams through chained
 * setters, then a send method builds the request and hands it to VolleyUtil's shared queue. Setter
 * order matters: a non-null setExtra forces POST, and a setMethod call made after it overrides
 * that again.
 */
package com.cyraro.app.lib.http;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyraro.app.lib.model.base.ResponseEntity;

import java.io.Serializable;

public class HotMusicOneWayRequest extends TypeReferenceRequest<ResponseEntity<String>> {
    /**
     * The anonymous TypeReference subclass keeps the full generic type ResponseEntity<String>, so
     * fastjson can build the nested payload type at runtime.
     */
    public HotMusicOneWayRequest(RequestParams params) { super(params.context, new TypeReference<ResponseEntity<String>>() {}, params.method, params.url, params.extra, params.listener, params.errorListener);}
    public static class RequestParams {
        public final Context context;
        public final String url;
        public int method;
        public Serializable extra;
        public HotMusicOneWayRequest.Listener listener;
        public Response.ErrorListener errorListener;
        public RequestParams(Context context, String url) {
            this.method = Request.Method.GET;
            this.context = context;
            this.url = url;
        }
    }

    public static interface Listener extends HotMusicRequest.Listener<String> {}

    public static class Builder {

        private final RequestParams params;

        public Builder(Context context, String url) { params = new RequestParams(context, url); }

        public HotMusicOneWayRequest.Builder setMethod(int method) { params.method = method; return this; }

        public HotMusicOneWayRequest.Builder setErrorListener(Response.ErrorListener listener) { params.errorListener = listener; return this; }

        public HotMusicOneWayRequest.Builder setListener(HotMusicOneWayRequest.Listener listener) { params.listener = listener; return this; }

        // Sending extra data switches the request to POST
        public HotMusicOneWayRequest.Builder setExtra(Serializable extra) { if (extra != null) { params.method = Request.Method.POST; } params.extra = extra; return this; }

        /**
         * This goes through addRequest with cacheable true, so the request is tagged with the
         * context's class name and VolleyUtil.cancelRequests(context) can cancel it.
         */
        public void send() { HotMusicOneWayRequest request = new HotMusicOneWayRequest(params); VolleyUtil.addRequest(params.context, request); }

        /**
         * If a request with the same tag from the same context class is still tracked, it is
         * cancelled before this one is queued.
         */
        public void sendWithTag(String followTag) { HotMusicOneWayRequest request = new HotMusicOneWayRequest(params); VolleyUtil.addTrackedRequest(params.context, request, followTag); }

        /**
         * The flag only sets Volley's response caching; the tag is still the context class name.
         */
        public void sendWithCache(boolean shouldCache) { HotMusicOneWayRequest request = new HotMusicOneWayRequest(params); request.setShouldCache(shouldCache); VolleyUtil.addRequest(params.context, request); }

    }
}
