/*
 * Creates a generic request whose response TRequest parses into T, configured through a fluent
 * Builder that fills RequestParams. By default it uses GET, CONTENT_TYPE_JSON and Hosts.HOST_PRD
 * as the base.
 */
package com.cyraro.app.lib.http;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.cyraro.app.lib.util.VolleyUtil;

public class NormalRequest<T> extends TRequest<T> {

	/**
	 * Adds nothing to Response.Listener, so an instance can be handed straight to TRequest.
	 */
	public interface Listener<T> extends Response.Listener<T> {

	}

	public static class RequestParams<T> {
		public RequestParams(Context context, TypeReference<T> typeReference, String url) {
			this.context = context;
			this.typeReference = typeReference;
			this.url = url;
		}

		public int method = Method.GET;
		/**
		 * Passed to TRequest as its request object.
		 */
		public Object requestInfo;
		public Listener<T> mListener;
		public Response.ErrorListener errorlistener;
		public String contentType = CONTENT_TYPE_JSON;
		public String host = Hosts.HOST_PRD;
		public final Context context;
		public final TypeReference<T> typeReference;
		public final String url;
	}

	public static class Builder<T> {
		private final RequestParams<T> mRequestParams;

		public Builder(Context context, TypeReference<T> typeReference, String url) {
			mRequestParams = new RequestParams<T>(context, typeReference, url);
		}

		public Builder setMethod(int method) {
			mRequestParams.method = method;
			return this;
		}

		public Builder setListener(Listener<T> listener) {
			mRequestParams.mListener = listener;
			return this;
		}

		public Builder setErrorListener(Response.ErrorListener errorListener) {
			mRequestParams.errorlistener = errorListener;
			return this;
		}

		public Builder setRequestInfo(Object requestInfo) {
			mRequestParams.requestInfo = requestInfo;
			return this;
		}

		public Builder setHost(String host) {
			mRequestParams.host = host;
			return this;
		}

		public Builder setContentType(String contentType) {
			mRequestParams.contentType = contentType;
			return this;
		}

		/**
		 * create returns the request without queueing it. The execute overloads build a new
		 * request and queue it through VolleyUtil with the params' context.
		 */
		public NormalRequest<T> create() {
			NormalRequest<T> request = new NormalRequest<T>(mRequestParams);
			return request;
		}

		public void execute() {
			NormalRequest<T> request = new NormalRequest<T>(mRequestParams);
			VolleyUtil.addToRequestQueue(mRequestParams.context, request);
		}

		public void execute(String tag) {
			NormalRequest<T> request = new NormalRequest<T>(mRequestParams);
			VolleyUtil.addToRequestQueue(mRequestParams.context, request, tag);
		}

		public void execute(boolean cancelable) {
			NormalRequest<T> request = new NormalRequest<T>(mRequestParams);
			VolleyUtil.addToRequestQueue(mRequestParams.context, request, cancelable);
		}
	}

	public NormalRequest(RequestParams<T> params) {
		// Host and url are joined with no separator, so url must start with "/" as the Hosts paths
		// do, and any %1$s placeholders must already be filled.
		super(	params.context, params.typeReference, params.method, params.host + params.url,
				params.requestInfo, params.mListener, params.errorlistener);
	}
}
