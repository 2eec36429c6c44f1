package com.cynofen.app.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.testing.TestServer;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: sign-in state, server rows, mails, toasts. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    static JSONObject user(String email) {
        return TestServer.start().db().first("users", u -> email.equalsIgnoreCase(u.getString("email")));
    }

    /** Stores a session for the user as a login would (new client secret on the server and in AppUtil). */
    static void signIn(String email) {
        TestServer.signIn(user(email).getString("id"));
    }

    static boolean follows(String followerId, String followeeId) {
        return TestServer.start().db().first("follows", f -> followerId.equals(f.getString("follower_id"))
                && followeeId.equals(f.getString("followee_id"))) != null;
    }

    /** Opens the link of the newest mail of that kind, as the user would from the mail. */
    static String openMail(String email, String kind, String extraQuery) throws Exception {
        StubServer server = TestServer.start();
        JSONObject mail = null;
        for (JSONObject m : server.db().where("mails", m -> email.equalsIgnoreCase(m.getString("email")) && kind.equals(m.getString("kind")))) {
            mail = m;
        }
        String page = "activation".equals(kind) ? "/account/activate" : "/account/reset_password";
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base() + page + "?token=" + mail.getString("token") + extraQuery).openConnection();
        InputStream in = connection.getInputStream();
        byte[] body = new byte[4096];
        int length = in.read(body);
        in.close();
        return new String(body, 0, Math.max(0, length), "UTF-8");
    }

    /** Lets answers still on their way reach their screen inside the test that asked for them. */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row view at position, after laying the list out. */
    static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text the latest toast shows (its own view holds a TextView). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }
}
