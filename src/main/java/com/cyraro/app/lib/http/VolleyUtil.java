/*
 * Owns one lazily created RequestQueue for the whole app and tags queued requests so they can be
 * cancelled. Requests are tagged with the sending context's class name, with a timestamp, or with
 * a caller tag that is recorded per context class in requestTags. cancelRequests cancels both
 * name-tagged and tracked requests for a context and then drops that context's tag list.
 */
package com.cyraro.app.lib.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class VolleyUtil {

    // Tags of tracked requests, keyed by the class name of the context that sent them
    static HashMap<String, Collection<Object>> requestTags = new HashMap();
    private static RequestQueue requestQueue;

    public VolleyUtil() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        // The queue is built from whichever context calls first, and every later context reuses
        // it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        return requestQueue;
    }

    public static <T> void addRequest(Context context, Request<T> request) {
        addRequestWithTag(context, request, true);
    }

    // Tags the request with the context class name, or with a unique timestamp
    public static <T> void addRequestWithTag(Context context, Request<T> request, boolean cacheable) {
        // A timestamp tag is unique, so neither cancelRequests nor a tag filter will match it.
        request.setTag(cacheable ? context.getClass().getName() : String.valueOf(System.currentTimeMillis()));
        getRequestQueue(context).add(request);
    }

    // A request sent again with the same tag cancels the pending one first
    public static <T> void addTrackedRequest(final Context context, final BaseRequest<T> request, Object tag) {
        String contextName = context.getClass().getName();
        // A null or empty tag falls back to the context name, and no contextName is recorded, so
        // delivery skips tag removal.
        if (tag == null || TextUtils.isEmpty(tag.toString())) {
            request.setTag(contextName);
        } else {
            if (!requestTags.containsKey(contextName)) {
                Collection<Object> tagObjectList = new ArrayList();
                tagObjectList.add(tag);
                requestTags.put(contextName, tagObjectList);
            } else {
                // If activity A sends tag "list" twice, the second call cancels the first before
                // queueing, and "list" is then stored twice.
                if (requestTags.get(contextName).contains(tag)) {
                    getRequestQueue(context).cancelAll(tag);
                }
                // Duplicates build up here; each delivered response removes only one occurrence.
                requestTags.get(contextName).add(tag);
            }
            request.setContextName(contextName);
            request.setTag(tag);
        }
        VolleyLog.d("Adding request to queue: %s", request.getUrl());
        getRequestQueue(context).add(request);
    }

    public static void removeRequestTag(String contextName, Object tag) {
        // Ignored when the name is empty or the context class has no recorded tags.
        if (!(TextUtils.isEmpty(contextName) || !requestTags.containsKey(contextName))) {
            requestTags.get(contextName).remove(tag);
        }
    }

    public static void cancelRequests(final Context context) {
        if (requestQueue != null) {
            requestQueue.cancelAll(context.getClass().getName());
            // Also cancels requests whose tag is among those tracked for this context class.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    String contextName = context.getClass().getName();
                    return requestTags.containsKey(contextName) && requestTags.get(contextName).contains(request.getTag());
                }
            });
        }
        // Runs even when no queue exists yet, so stale tags are always dropped.
        clearRequestTags(context);
    }

    private static void clearRequestTags(Context context) {
        String contextName = context.getClass().getName();
        if (requestTags.containsKey(contextName)) {
            requestTags.remove(contextName);
        }
    }
}
