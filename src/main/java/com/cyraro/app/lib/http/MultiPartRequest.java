/*
 * Builds a POST that uploads one file plus optional text fields as a multipart body, and reports
 * progress while that body is written. A Builder fills RequestParams. The constructor reads the
 * file settings, builds the multipart entity once, and passes the entity's Content-Type value,
 * boundary included, to setContentType so the header matches the body. getBody then serializes the
 * entity into memory through CountingOutputStream, which calls the progress listener on each
 * write. The response type is ResponseEntity<T>.
 */
package com.cyraro.app.lib.http;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.FileUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.VolleyUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.util.CharsetUtils;

public class MultiPartRequest<T> extends HMBaseRequest<ResponseEntity<T>> {
	private File mFile;
	private String mFileName;
	private String mMimeType;
	private MultipartProgressListener mMultipartProgressListener;
	private Map<String, String> mStringPart;
	/**
	 * Set by buildMultipartEntity. The constructor reads its content type and getBody writes it
	 * out, so both depend on the build having run first.
	 */
	HttpEntity httpentity;
	/**
	 * Each request gets its own builder. Calling buildMultipartEntity a second time would add the
	 * file part again.
	 */
	MultipartEntityBuilder entity = MultipartEntityBuilder.create();
	private long fileLength = 0;

	public interface MultipartProgressListener {
		/**
		 * transferedBytes counts every body byte written so far, boundaries and text parts
		 * included. percentage is measured against the whole entity's content length.
		 */
		void transferred(long transferedBytes, int percentage);
	}

	public static class RequestParams<T> {
		public RequestParams(Context context, TypeReference<ResponseEntity<T>> typeReference, String url) {
			this.context = context;
			this.typeReference = typeReference;
			this.url = url;
		}

		public HMBaseRequest.Listener<T> listener;
		public Response.ErrorListener errorlistener;
		public Map<String, String> stringsPart;
		public String filePath;
		public String fileName;
		public MultipartProgressListener multipartProgressListener;
		/**
		 * The url is appended to this base with no separator added.
		 */
		public String host = Hosts.HOST_PRD;
		public final Context context;
		public final TypeReference<ResponseEntity<T>> typeReference;
		public final String url;
	}

	public MultiPartRequest(RequestParams<T> params) {
		super(	params.context, params.typeReference, Method.POST, params.host + params.url, null,
				params.listener, params.errorlistener);
		// Rejects a null or empty path before any file access. A path to a missing file passes
		// this check and fails later, when getBody opens the file, as an AuthFailureError.
		if (StringUtil.isEmpty(params.filePath)) {
			throw new IllegalArgumentException("File name or path must not be empty");
		}
		mFile = new File(params.filePath);
		mFileName = params.fileName;
		fileLength = mFile.length();
		mMimeType = FileUtil.getMimeType(params.filePath);
		mStringPart = params.stringsPart;
		mMultipartProgressListener = params.multipartProgressListener;
		// The order matters: httpentity stays null until buildMultipartEntity returns, and the
		// content type read next carries the boundary that splits the body.
		buildMultipartEntity();
		setContentType(httpentity.getContentType().getValue());
	}

	private void buildMultipartEntity() {
		// fileName serves both as the form field name and as the filename in the part header.
		entity.addBinaryBody(mFileName, mFile, ContentType.create(mMimeType), mFileName);
		entity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

		try {
			// CharsetUtils.get declares UnsupportedEncodingException, but UTF-8 exists on every
			// Java platform. If the catch ever ran, the builder would keep its default charset.
			Charset charset = CharsetUtils.get("utf-8");
			entity.setCharset(charset);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// Text fields follow the file part in the map's iteration order. A null or empty map adds
		// none.
		if (mStringPart != null && mStringPart.size() > 0) {
			for (Map.Entry<String, String> entry : mStringPart.entrySet()) {
				entity.addTextBody(entry.getKey(), entry.getValue());
			}
		}
		httpentity = entity.build();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// The total passed in is the entity's content length, not fileLength. An unknown
			// length of -1 makes every reported percentage 0.
			httpentity.writeTo(new CountingOutputStream(bos, httpentity.getContentLength(), this.mMultipartProgressListener));
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
			// Volley's getBody declares only AuthFailureError, so an IO failure such as an
			// unreadable file is rethrown as that type.
			throw new AuthFailureError("IOException writing to ByteArrayOutputStream");
		}
		return bos.toByteArray();
	}

	/**
	 * Each create or execute call builds a new request from the same params, rereading the file
	 * length and rebuilding the entity.
	 */
	public static class Builder<T> {
		private final RequestParams<T> mRequestParams;

		public Builder(Context context, TypeReference<ResponseEntity<T>> typeReference, String url,
				String filePath, String fileName) {
			mRequestParams = new RequestParams<T>(context, typeReference, url);
			mRequestParams.filePath = filePath;
			mRequestParams.fileName = fileName;
		}

		public Builder setListener(HMBaseRequest.Listener<T> listener) {
			mRequestParams.listener = listener;
			return this;
		}

		public Builder setErrorListener(Response.ErrorListener errorListener) {
			mRequestParams.errorlistener = errorListener;
			return this;
		}

		public Builder setHost(String host) {
			mRequestParams.host = host;
			return this;
		}

		public Builder setStringPart(Map<String, String> stringsPart) {
			mRequestParams.stringsPart = stringsPart;
			return this;
		}

		public Builder setProgressListener(MultipartProgressListener progressListener) {
			mRequestParams.multipartProgressListener = progressListener;
			return this;
		}

		public MultiPartRequest<T> create() {
			MultiPartRequest<T> request = new MultiPartRequest<T>(mRequestParams);
			return request;
		}

		/**
		 * The overloads below differ only in passing a tag or a cancelable flag on to VolleyUtil.
		 */
		public void execute() {
			MultiPartRequest<T> request = new MultiPartRequest<T>(mRequestParams);
			VolleyUtil.addToRequestQueue(mRequestParams.context, request);
		}

		public void execute(String tag) {
			MultiPartRequest<T> request = new MultiPartRequest<T>(mRequestParams);
			VolleyUtil.addToRequestQueue(mRequestParams.context, request, tag);
		}

		public void execute(boolean cancelable) {
			MultiPartRequest<T> request = new MultiPartRequest<T>(mRequestParams);
			VolleyUtil.addToRequestQueue(mRequestParams.context, request, cancelable);
		}
	}

	/**
	 * Writes to the wrapped stream first and counts afterwards, so a write that throws never
	 * advances the count.
	 */
	public static class CountingOutputStream extends FilterOutputStream {
		private long transferred;
		private long fileLength;
		private final MultipartProgressListener progListener;

		public CountingOutputStream(final OutputStream out, final long fileLength,
				final MultipartProgressListener listener) {
			super(out);
			this.fileLength = fileLength;
			this.progListener = listener;
			this.transferred = 0;
		}

		/**
		 * Overrides the array form because FilterOutputStream would otherwise split it into
		 * single-byte writes, calling the listener once per byte.
		 */
		public void write(byte[] buffer, int offset, int length) throws IOException {
			out.write(buffer, offset, length);
			if (progListener != null) {
				this.transferred += length;
				// Worked example: 500 bytes into a 2,000-byte body gives 500 * 100 / 2000 = 25.
				// The product is computed in long, so large bodies do not overflow before the
				// division.
				int percentage = fileLength > 0 ? (int) (transferred * 100 / fileLength) : 0;
				this.progListener.transferred(this.transferred, percentage);
			}
		}

		public void write(int oneByte) throws IOException {
			out.write(oneByte);
			if (progListener != null) {
				this.transferred++;
				int percentage = fileLength > 0 ? (int) (transferred * 100 / fileLength) : 0;
				this.progListener.transferred(this.transferred, percentage);
			}
		}
	}
}
