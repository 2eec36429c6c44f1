/*
 * Robolectric tests of two request stacks against TestServer: the wrapped HMWrapRequest and the
 * signed HMACWrapRequest. Each request comes from a builder that takes a context, a fastjson
 * TypeReference for the reply envelope, and a path or a path string resource. execute runs the
 * request asynchronously, so each check polls with TestServer.waitFor until a listener has stored
 * its result in an AtomicReference. setUp starts the server and logs out, so every test begins
 * with no stored credentials.
 */
package com.cynofen.app;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACTool;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.account.CyraRoLoginRequestEntity;
import com.cyraro.app.lib.model.account.UserResponseEntity;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.splash.AdvertisementReponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two request stacks against the server stand-in: answers, server errors, and a signed request
 * that needs a login.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestStacksTest {

    private Context context;

    @Before
    public void setUp() {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
        AppUtil.logOut();
    }

    @Test
    public void v1RequestDeliversTheAnswerOrTheServersDescription() {
        // The AtomicReference holds whatever the listener sets and gives the polling lambda a
        // final reference to read.
        final AtomicReference<AdvertisementReponseEntity> answer = new AtomicReference<>();
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson can parse
        // both the envelope and the answer inside it.
        new HMWrapRequest.Builder<AdvertisementReponseEntity>(context, new TypeReference<ResponseEntity<AdvertisementReponseEntity>>() {
        }, "/splash").setListener(new HMBaseRequest.Listener<AdvertisementReponseEntity>() {
            @Override
            public void onResponse(ResponseEntity<AdvertisementReponseEntity> result) {
                answer.set(result.getResponseData());
            }
        }).execute();
        TestServer.waitFor(() -> answer.get() != null);
        assertEquals(1, answer.get().getAds().size());

        final AtomicReference<String> error = new AtomicReference<>();
        new HMWrapRequest.Builder<UserResponseEntity>(context, new TypeReference<ResponseEntity<UserResponseEntity>>() {
        }, "/login").setRequestInfo(new CyraRoLoginRequestEntity("mia@example.com", "wrong", ""))
                .setErrorListener(e -> error.set(e.getMessage())).execute();
        TestServer.waitFor(() -> error.get() != null);
        assertEquals("Wrong e-mail or password", error.get());
    }

    @Test
    public void signedRequestNeedingLoginOpensTheLoginAndIsSignedAfterIt() {
        // The request is given a started activity so that the login screen it opens is recorded on
        // that activity's shadow.
        Activity home = Robolectric.buildActivity(CyraRoHomeActivity.class).setup().get();
        final AtomicReference<String> signedOut = new AtomicReference<>();
        // This builder is built once and run twice: first with no credentials, then after the
        // login below has stored the user id and client secret.
        HMACWrapRequest.Builder<String> signOut = new HMACWrapRequest.Builder<String>(home, new TypeReference<HMACResponseEntity<String>>() {
        }, home.getString(R.string.net_request_sign_out)).setMethod(Request.Method.DELETE)
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> result) {
                        signedOut.set(result.getResponseData());
                    }
                });
        signOut.execute();
        // peek leaves the start in place, so the next line can still take it with
        // getNextStartedActivityForResult.
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        assertEquals(CyraRoLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        final AtomicReference<String> errorCode = new AtomicReference<>();
        final AtomicReference<ProfileUser> profile = new AtomicReference<>();
        HMACWrapRequest.Builder<ProfileUser> login = new HMACWrapRequest.Builder<ProfileUser>(context, new TypeReference<HMACResponseEntity<ProfileUser>>() {
        }, context.getString(R.string.net_request_login)).setListener(new HMACRequest.Listener<ProfileUser>() {
            @Override
            public void onResponse(HMACResponseEntity<ProfileUser> result) {
                profile.set(result.getResponseData());
            }
        }).setErrorListener(e -> errorCode.set(HMACTool.getErrorResponseEntity(e.getMessage()).getErrorCode()));
        // The login builder is reused: setRequestInfo replaces the body, so the second execute
        // below logs in with the other account.
        login.setRequestInfo(new CyraRoLoginRequestEntity("new@example.com", "fresh789", "")).execute();
        TestServer.waitFor(() -> errorCode.get() != null);
        // An account whose e-mail is not yet activated is refused with this code, and no profile
        // is delivered.
        assertEquals(context.getString(R.string.net_request_code_email_un_activated), errorCode.get());

        login.setRequestInfo(new CyraRoLoginRequestEntity("mia@example.com", "stage123", "")).execute();
        TestServer.waitFor(() -> profile.get() != null);
        // Storing the id and the client secret through AppUtil is what lets the repeated sign-out
        // be signed; the login screen itself is never driven in this test.
        AppUtil.setUserId(profile.get().getId());
        AppUtil.setClientSecret(profile.get().getClient_secret());
        signOut.execute();
        TestServer.waitFor(() -> signedOut.get() != null);
        assertNotNull(signedOut.get());
    }
}
