/*
 * Shows an email-and-password login form, checks it locally and POSTs it to "/login". onCreateView
 * inflates and binds the views and makes Enter in the password field act as the login button.
 * onActivityCreated loads the default SharedPreferences and prefills the last cached email.
 * onLoginClicked reads the push token from those preferences, so it needs onActivityCreated to
 * have run first. A response carrying data caches the email, stores the returned client id through
 * AppUtil and finishes the activity with RESULT_OK; on an error the progress dialog is simply
 * hidden.
 */
package com.cynofen.app.ui.fragment.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.account.CyraRoLoginRequestEntity;
import com.cyraro.app.lib.model.account.UserResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoFragment;
import com.umeng.analytics.UmengEventUtil;

public class HMLoginFragment extends CyraRoFragment {

    public static final String TAG = "HMLoginFragment";

    @BindView(R.id.user_name)
    EditText mUserName;

    @BindView(R.id.password)
    EditText mPassword;

    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_music_login, container, false);
        ButterKnife.bind(this, view);
        // Only ACTION_DOWN is handled, so one Enter press triggers one login attempt and not a
        // second one on key-up.
        mPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            onLoginClicked();
                            break;
                        default:
                            break;
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal handling.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String email = sharedPreferences.getString("CACHE_USER_EMAIL_KEY", null);
        // Prefills the field only when a login has cached an email; saveUserEmail writes that key
        // after a successful response.
        if (!StringUtil.isEmpty(email)) {
            mUserName.setText(email);
            // Moves the cursor past the prefilled text so the user can keep typing at the end.
            mUserName.setSelection(mUserName.getText().length());
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @OnClick(R.id.btn_login)
    void onLoginClicked() {
        // No request is sent and no analytics event is counted unless the local validation passes.
        if (inputCheck()) {
            showProgressDialog();
            UmengEventUtil.sendCounterEvent(getActivity(), "Login");
            UmengEventUtil.sendLoginPlatformAction(getActivity(), "CyraRo");
            // The anonymous TypeReference subclass keeps the full generic type, so fastjson can
            // parse the body as ResponseEntity<UserResponseEntity>.
            new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<UserResponseEntity>>() {
            }, "/login")
                    .setListener(new HMBaseRequest.Listener<UserResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<UserResponseEntity> response) {
                            // The response can arrive after the fragment is gone, so the dialog
                            // and activity are touched only while isFragmentActive() holds.
                            if (isFragmentActive()) {
                                hideProgressDialog();
                                // With null response data nothing more happens: the dialog is
                                // dismissed and the user stays on the form.
                                if (response.getResponseData() != null) {
                                    saveUserEmail(mUserName.getText().toString());
                                    String clientId = response.getResponseData().getClientID();
                                    AppUtil.setsClientId(clientId);
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideProgressDialog();
                }
            }).
                    setMethod(Request.Method.POST).
                    setRequestInfo(new CyraRoLoginRequestEntity(mUserName.getText().toString()
                            , mPassword.getText().toString(), sharedPreferences.getString("SR_XG_PUSH_TOKEN", null))).
                    execute();
        }
    }


    /**
     * Persists the email that logged in successfully so onActivityCreated can prefill it next
     * time.
     */
    private void saveUserEmail(String email) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sharedPreferences.edit().putString("CACHE_USER_EMAIL_KEY", email).apply();
    }

    private boolean inputCheck() {
        boolean result = true;
        // Only the first failing field gets an error: an email problem hides any password problem
        // until the email passes.
        if (StringUtil.isEmpty(mUserName.getText())||!StringUtil.isEmail(mUserName.getText())) {
            mUserName.setError(getString(R.string.account_email_error));
            result = false;
        } else if (StringUtil.isEmpty(mPassword.getText()) || mPassword.getText().length() < 6 || mPassword.getText().length() > 16) {
            mPassword.setError(getString(R.string.account_password_error));
            result = false;
        }
        return result;
    }
}
