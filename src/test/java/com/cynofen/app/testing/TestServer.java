package com.cynofen.app.testing;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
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
