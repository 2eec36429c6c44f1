package com.cynofen.app.concert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.testing.TestServer;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Test support of the concert area: signs a seeded user in or out the way the login leaves the app
 * (user id, client secret and client id stored, profile set), and reads the server stand-in's tables.
 */
final class ConcertTesting {

    private ConcertTesting() {
    }


    static void signOut() {
        AppUtil.logOut();
    }

    /** The rows of a server table that belong to the user and the concert. */
    static List<JSONObject> marks(String table, String userId, long concertId) {
        return TestServer.start().db().where(table, m -> userId.equals(m.getString("user_id"))
                && String.valueOf(concertId).equals(String.valueOf(m.get("concert_id"))));
    }

    /** The text of the last toast (the app's toasts carry their text in a custom view), or null. */
    static String toastText() {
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
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Lays a list out in a short window (1080 x 400 px), so that its rows can scroll. */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
    }

    /**
     * Clicks a view and runs the main looper, so that a ButterKnife click listener is enabled again
     * for the next click.
     */
    static void click(View view) {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
