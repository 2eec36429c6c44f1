/*
 * Shows a registration form for email, nickname and password, checks it locally and POSTs it to
 * "/register". onCreateView inflates and binds the views and makes Enter in the password field act
 * as the register button. onActivityCreated loads the default SharedPreferences, which
 * onRegistClicked reads for the push token, so it must run before any click. A response with data
 * stores the returned client id through AppUtil and finishes the host activity with RESULT_OK; an
 * error only hides the progress dialog.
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
import com.cyraro.app.lib.model.account.CyraRoRegistRequestEntity;
import com.cyraro.app.lib.model.account.UserResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoFragment;

public class HMRegistFragment extends CyraRoFragment {

    public static final String TAG = "HMRegistFragment";

    @BindView(R.id.user_name)
    EditText mUserName;

    @BindView(R.id.nick_name)
    EditText mNickName;

    @BindView(R.id.password)
    EditText mPassword;


    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_music_regist, container, false);
        ButterKnife.bind(this, view);
        mPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN gives one registration attempt per Enter press.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            onRegistClicked();
                            break;
                        default:
                            break;
                    }
                }
                // The event is not consumed, so the field's default key handling still runs.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @OnClick(R.id.btn_regist)
    void onRegistClicked() {
        // The request is sent only after all three fields pass inputCheck.
        if (inputCheck()) {
            showProgressDialog();
            // The TypeReference subclass keeps the generic type so fastjson can build
            // ResponseEntity<UserResponseEntity> from the body.
            new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<UserResponseEntity>>() {
            }, "/register")
                    .setListener(new HMBaseRequest.Listener<UserResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<UserResponseEntity> response) {
                            hideProgressDialog();
                            // Null response data leaves the user on the form after the dialog is
                            // hidden.
                            if (response.getResponseData() != null) {
                                String clientId = response.getResponseData().getClientID();
                                AppUtil.setsClientId(clientId);
                                Activity activity = getActivity();
                                // getActivity() is null once the fragment is detached, so the
                                // result and finish are skipped in that case.
                                if (activity != null) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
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
                    setRequestInfo(new CyraRoRegistRequestEntity(mUserName.getText().toString(), mNickName.getText().toString()
                            , mPassword.getText().toString(),  sharedPreferences.getString("SR_XG_PUSH_TOKEN", null))).
                    execute();
        }
    }

    private boolean inputCheck() {
        boolean result = true;
        // Checks run in order email, nickname, password, and only the first failing field is
        // flagged.
        if (StringUtil.isEmpty(mUserName.getText())||!StringUtil.isEmail(mUserName.getText())) {
            mUserName.setError(getString(R.string.account_email_error));
            result = false;
        } else if (StringUtil.isEmpty(mNickName.getText()) || mNickName.getText().length() < 3 || mNickName.getText().length() > 20) {
            mNickName.setError(getString(R.string.account_nickname_error));
            result = false;
        } else if (StringUtil.isEmpty(mPassword.getText()) || mPassword.getText().length() < 6 || mPassword.getText().length() > 16) {
            mPassword.setError(getString(R.string.account_password_error));
            result = false;
        }
        return result;
    }

}
