package com.cynofen.app.testing;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in before the app builds its first request, and lets a test wait for the
 * network answers while the main looper runs.
 */
public final class TestServer {

    private TestServer() {
    }

    private static Object sTestApplication;

    /** Starts the server; the first call in each test gives the server its seeded state again. */
    public static StubServer start() {
        boolean first = System.getProperty("cyraro.host") == null;
        StubServer server = StubServer.start();
        if (sTestApplication != RuntimeEnvironment.getApplication()) {
            sTestApplication = RuntimeEnvironment.getApplication();
            try {
                server.db().reset();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        if (first) {
            // The first answer loads the server's classes, which can take longer than the app's
            // request timeout.
            try {
                new URL(server.base() + "/api/v1/splash").openStream().close();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /**
     * Stores a session for a seeded user as a login leaves the app: a new client secret on the server,
     * and the user id, client secret, client id and profile in AppUtil.
     */
    public static void signIn(String userId) {
        JSONObject row = start().db().byId("users", userId);
        row.put("client_secret", UUID.randomUUID().toString());
        if (row.getString("client_id") == null) {
            row.put("client_id", UUID.randomUUID().toString());
        }
        JSONObject profile = new JSONObject();
        profile.put("id", row.getString("id"));
        profile.put("legacy_user_id", row.getLong("legacy_user_id"));
        profile.put("display_name", row.getString("display_name"));
        profile.put("logo", row.getString("logo"));
        profile.put("client_secret", row.getString("client_secret"));
        profile.put("legacy_client_id", row.getString("client_id"));
        profile.put("live_enabled", row.getBooleanValue("live_enabled"));
        ProfileUser profileUser = JSON.parseObject(profile.toJSONString(), ProfileUser.class);
        AppUtil.setsClientId(profileUser.getLegacy_client_id());
        AppUtil.setClientSecret(profileUser.getClient_secret());
        AppUtil.setUserId(profileUser.getId());
        AppUtil.setsProfileUser(profileUser);
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                Boolean done = condition.call();
                if (done != null && done) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
