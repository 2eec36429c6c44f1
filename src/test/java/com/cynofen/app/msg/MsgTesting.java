/*
 * Static helpers shared by the message tests. signIn posts credentials straight to the test
 * server's session endpoint and copies the returned profile into AppUtil, so screens built
 * afterwards act as that user. db and message reach the server's row store. The other helpers read
 * Robolectric state: recorded activity starts, laid-out list rows, adapter counts and the latest
 * toast's text.
 */
package com.cynofen.app.msg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.VolleyUtil;
import com.cynofen.app.testing.TestServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import stubserver.Db;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the message tests: sign-in, server rows, started screens, list rows. */
final class MsgTesting {

    /**
     * Private so the class is only used through its static methods.
     */
    private MsgTesting() {
    }


    static Db db() {
        // Each call goes through start(), so callers get the running server's store without
        // keeping a reference.
        return TestServer.start().db();
    }

    /** Signs in through the signed POST /api/v1/sessions and stores the answer as CyraRoLoginActivity does. */
    static void signIn(String email, String password) throws Exception {
        // The old session is cleared first, so a request that throws leaves the app signed out
        // rather than still acting as the previous user.
        AppUtil.logOut();
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.start().base() + "/api/v1/sessions").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        JSONObject body = new JSONObject();
        body.put("email", email);
        body.put("password", password);
        try (OutputStream out = connection.getOutputStream()) {
            // The body is UTF-8 JSON with email and password; closing the stream ends the request
            // body.
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // HttpURLConnection throws here on an error status, so a rejected sign-in fails the test
        // at this point instead of parsing an error body.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Copies until read reports end of stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        // Only the response_data field is used. If it is missing, profile is null and the next
        // line throws a NullPointerException.
        ProfileUser profile = JSON.parseObject(answer.toString("UTF-8")).getObject("response_data", ProfileUser.class);
        AppUtil.setsClientId(profile.getLegacy_client_id());
        AppUtil.setClientSecret(profile.getClient_secret());
        AppUtil.setUserId(profile.getId());
        // The same profile is stored twice, once as the profile user and once as the base user
        // entity.
        AppUtil.setsProfileUser(profile);
        AppUtil.setUserBaseEntity(profile);
    }

    static void signInMia() throws Exception {
        signIn("mia@example.com", "stage123");
    }

    static void signInLeo() throws Exception {
        signIn("leo@example.com", "encore42");
    }

    /**
     * Polls because a click may start a screen only after an asynchronous load. The one-element
     * array lets the lambda hand the intent out. The intent is consumed, so a second call waits
     * for a later start.
     */
    static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String started(Intent intent) {
        // Reads the explicit component; an intent without one would throw here.
        return intent.getComponent().getClassName();
    }

    /** Lays the list out and gives the row view at position. */
    static View row(RecyclerView list, int position) {
        // Gives the list an exact fixed size and lays it out so view holders get bound.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // then .itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        // -1 separates "no adapter yet" from an empty list, so a wait such as count >= 2 cannot
        // pass before loading has begun.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null means no toast has been shown. Otherwise the toast's view is searched for text.
        return toast == null ? null : text(toast.getView());
    }

    /**
     * Depth-first in child order, returning the first non-empty text. A TextView passed in
     * directly returns its text even when empty, while empty children are skipped.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = text(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    /** A private message row on the server, as a send would store it. */
    static JSONObject message(long id, String from, String to, String content, long time, boolean read) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("from_id", from);
        row.put("to_id", to);
        row.put("content", content);
        // The time unit is whatever the caller passes; the callers pass seconds from
        // currentTimeMillis / 1000.
        row.put("send_time", time);
        row.put("is_read", read);
        return db().insert("private_messages", row);
    }
}
