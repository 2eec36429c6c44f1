/*
 * Wraps one lazily created Volley RequestQueue and groups request tags under the class name of the
 * submitting context, so that a screen can cancel its own requests. The tag-aware overloads record
 * each custom tag in sTagGroups, cancel earlier requests that reuse a tag already recorded, and
 * then enqueue. cancelPendingRequests cancels by the class name and by each recorded tag, then
 * drops the group.
 */
package com.cyraro.app.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyraro.app.lib.hmac.HMACBaseRequest;
import com.cyraro.app.lib.http.BaseRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class VolleyUtil {
	/**
	 * 该CACHE用于记录需要取消的Volley
	 */
	private static HashMap<String, Collection<Object>> sTagGroups = new HashMap<>();
	/**
	 * Built from whichever context first calls getRequestQueue, then reused for every later call
	 * whatever context that call passes.
	 */
	private static RequestQueue sRequestQueue;

	/**
	 * 该方法自动生成RequestQueue
	 * 
	 * @return requestQueue
	 */
	public static RequestQueue getRequestQueue(Context context) {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context);
		}
		return sRequestQueue;
	}

	/**
	 * 使用自定义tag，尽量不要使用，Volley的cancel方法不推荐使用字符串,而是自己传一个对象
	 * 
	 * @param req
	 */
	public static <T> void addToRequestQueue(Context context, BaseRequest<T> req, Object tag) {
		if (context != null) {
			String tagGroupName = context.getClass().getName();
			// A null tag, or one whose toString is empty, falls back to the class name and is not
			// recorded in sTagGroups. The first cancelAll in cancelPendingRequests still reaches
			// it.
			if (tag == null || TextUtils.isEmpty(tag.toString())) {
				req.setTag(tagGroupName);
			}
			else {
				if (!sTagGroups.containsKey(tagGroupName)) {
					Collection<Object> tags = new ArrayList<>();
					tags.add(tag);
					sTagGroups.put(tagGroupName, tags);
				}
				else {
					// Example: two calls from one activity with tag "list". The first records
					// ["list"]. The second finds it, cancels the first request if it is still
					// queued, and appends, leaving ["list", "list"].
					if (sTagGroups.get(tagGroupName).contains(tag)) {
						getRequestQueue(context).cancelAll(tag);// Cancels an ongoing request only if it matches the tag.
					}
					sTagGroups.get(tagGroupName).add(tag);
				}
				req.setTagGroup(tagGroupName);
				req.setTag(tag);
			}
			LogUtil.i("Adding request to queue:" + "TagGroupName" + tagGroupName + "   Tag :" + req.getTag() + "  Url:"
					+ req.getUrl());
			getRequestQueue(context).add(req);
		}
	}

	/**
	 * 使用自定义tag，尽量不要使用，Volley的cancel方法不推荐使用字符串,而是自己传一个对象
	 * 防止重复的请求
	 * @param req
	 */
	public static <T> void addToRequestQueue(Context context, HMACBaseRequest<T> req, Object tag) {
		// Does the same bookkeeping as the BaseRequest overload, for HMACBaseRequest. The default
		// and boolean overloads never route here.
		if (context != null) {
			String tagGroupName = context.getClass().getName();
			if (tag == null || TextUtils.isEmpty(tag.toString())) {
				req.setTag(tagGroupName);
			}
			else {
				if (!sTagGroups.containsKey(tagGroupName)) {
					Collection<Object> tags = new ArrayList<>();
					tags.add(tag);
					sTagGroups.put(tagGroupName, tags);
				}
				else {
					if (sTagGroups.get(tagGroupName).contains(tag)) {
						getRequestQueue(context).cancelAll(tag);
					}
					sTagGroups.get(tagGroupName).add(tag);
				}
				req.setTagGroup(tagGroupName);
				req.setTag(tag);
			}
			LogUtil.i("Adding request to queue:" + "TagGroupName" + tagGroupName + "   Tag :" + req.getTag() + "  Url:"
					+ req.getUrl());
			getRequestQueue(context).add(req);
		}
	}

	/**
	 * Adds a new request to the request queue
	 * 
	 * @param req
	 */
	public static <T> void addToRequestQueue(Context context, Request<T> req) {
		if (context != null) {
			getRequestQueue(context).add(req);
		}
	}

	/**
	 * 默认方法
	 * 
	 * @param req
	 */
	public static <T> void addToRequestQueue(Context context, BaseRequest<T> req) {
		if (context != null) {
			// Takes the cancelable path, which tags with the class name and records it. A second
			// default call from the same class therefore cancels every earlier request tagged with
			// that name.
			addToRequestQueue(context, req, true);
		}
	}

	/**
	 * 用于批量管理请求队列
	 * 
	 * @param context
	 *            上下文
	 * @param req
	 *            批量执行的请求
	 * @param cancelable
	 *            是否可以用cancelPendingRequests方法批量取消该请求
	 * @param <T>
	 */
	public static <T> void addToRequestQueue(Context context, BaseRequest<T> req, boolean cancelable) {
		if (context != null) {
			if (cancelable) {
				addToRequestQueue(context, req, context.getClass().getName());
			}
			else {
				// Not recorded in sTagGroups, so cancelPendingRequests leaves it alone.
				req.setTag(String.valueOf(System.currentTimeMillis()));
				getRequestQueue(context).add(req);
			}
		}
	}

	/**
	 * Cancels all pending requests by the specified TAG, it is important to
	 * specify a TAG so that the pending/ongoing requests can be cancelled.
	 * 
	 * @param context
	 */
	public static void cancelPendingRequests(final Context context) {
		if (context != null) {
			if (sRequestQueue != null) {
				sRequestQueue.cancelAll(context.getClass().getName());
				// Runs before removeTagGroup because the filter reads sTagGroups. It cancels any
				// queued request whose tag is recorded for this class, whichever context sent it.
				sRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
					@Override
					public boolean apply(Request<?> request) {
						String tagGroup = context.getClass().getName();
						return sTagGroups.containsKey(tagGroup) && sTagGroups.get(tagGroup).contains(request.getTag());
					}
				});
			}
			// The group is cleared even when no queue exists yet, so old tags do not carry over to
			// the next instance of the same class.
			removeTagGroup(context);
		}
	}

	public static void removeTag(String tagGroup, Object tag) {
		if (!TextUtils.isEmpty(tagGroup) && sTagGroups.containsKey(tagGroup)) {
			// Removes one recorded copy of the tag. Duplicates left by repeated submissions stay
			// until they are removed too or the group is dropped.
			sTagGroups.get(tagGroup).remove(tag);
		}
	}

	private static void removeTagGroup(Context context) {
		String tagGroup = context.getClass().getName();
		if (sTagGroups.containsKey(tagGroup)) {
			sTagGroups.remove(tagGroup);
		}
	}

	/**
	 * 取消请求队列中的所有请求
	 */
	public static void cancelAllPandingRequest() {
		if (sRequestQueue != null) {
			// Cancels every queued request but leaves sTagGroups as it is.
			sRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
		}
	}

	/**
	 * 取消特定的请求队列
	 * 
	 * @param tag
	 */
	public static void cancelPendingRequest(Object tag) {
		if (sRequestQueue != null) {
			// Cancels by tag only, and the tag stays recorded in sTagGroups.
			sRequestQueue.cancelAll(tag);
		}
	}
}
