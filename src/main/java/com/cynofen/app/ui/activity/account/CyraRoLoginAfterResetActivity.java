/*
 * Login screen shown after an account reset, where the user signs in with an email and password or
 * through Weibo, weixin or QQ using the Umeng social SDK. For email login, onLoginClicked
 * validates the fields with inputCheck, clears the stored credentials and sends a signed HMAC
 * request. On success it stores the returned client id, secret, user id and profile, opens the
 * account screen and finishes. For social login, onClick starts OAuth. umAuthListener then asks
 * the platform for user info, and userInfoListener passes that info to a per-platform handler that
 * builds a UserEntity and calls login. initView also animates the email underline and watches soft
 * keyboard visibility through a global layout listener.
 */
package com.cynofen.app.ui.activity.account;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACTool;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.listener.OnKeyboardVisibilityListener;
import com.cyraro.app.lib.model.account.CyraRoLoginRequestEntity;
import com.cyraro.app.lib.model.account.ThirdPartyLoginRequestEntity;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.DeviceConfig;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.util.AccountManager;
import com.cynofen.app.util.AccountUtil;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.sina.model.User;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class CyraRoLoginAfterResetActivity extends CyraRoActivity implements View.OnClickListener, OnKeyboardVisibilityListener {

    /**
     * Filled in by the generated ViewBinder when ButterKnife.bind runs in onCreate; these fields
     * are null before that call and after unbind.
     */
    @BindView(R.id.btn_weibo)
    ImageButton btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageButton btnWeixin;
    @BindView(R.id.btn_qq)
    ImageButton btnQq;

    @BindView(R.id.user_account)
    EditText userAccount;
    @BindView(R.id.user_name_underline)
    View userNameUnderline;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.weixin_layout)
    RelativeLayout weixinLayout;
    @BindView(R.id.input_layout_container)
    RelativeLayout inputLayoutContainer;


    private UserAccountEntity userAccountEntity;
    /**
     * Used only to measure the email text against the field's width; initView sets its size from
     * the same dimension resource used for the field's text.
     */
    private Paint textPaint = new TextPaint();
    /**
     * Both animators change the underline's horizontal scale between 1 and 2 over 300 ms. scaleOn
     * stretches it and scaleBack restores it.
     */
    private ObjectAnimator scaleOn;
    private ObjectAnimator scaleBack;

    private UMShareAPI shareAPI;
    private SharedPreferences sharedPreferences;

    /**
     * Second stage of social login: receives the user info returned by getPlatformInfo and passes
     * it to the matching platform handler. The login media is recorded after the handler runs,
     * even if the handler rejected the data. On error or cancel, the media is cleared and the
     * progress dialog opened in onClick is hidden.
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                onWeiXinResponse(platform, action, data);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                onWeiboResponse(platform, action, data);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                onQQResponse(platform, action, data);
            }
            AppUtil.setLoginMedia(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgressDialog();
            AppUtil.setLoginMedia(null);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgressDialog();
            AppUtil.setLoginMedia(null);
        }
    };

    /**
     * First stage of social login, reached from doOauthVerify. On success it requests the same
     * platform's user info with userInfoListener as the callback. Every outcome sets
     * Config.REDIRECT_URL back, undoing the value onClick set before authorizing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                shareAPI.getPlatformInfo(CyraRoLoginAfterResetActivity.this, SHARE_MEDIA.WEIXIN, userInfoListener);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                shareAPI.getPlatformInfo(CyraRoLoginAfterResetActivity.this, SHARE_MEDIA.SINA, userInfoListener);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                shareAPI.getPlatformInfo(CyraRoLoginAfterResetActivity.this, SHARE_MEDIA.QQ, userInfoListener);
            }
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgressDialog();
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgressDialog();
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }
    };

    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            AppUtil.setLoginMedia(null);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_login_after_reset);
        // Binding must come before initData and initView, because both read the bound views.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The hint toast is posted to the email field with a 1000 ms delay, so it appears about a
        // second after every resume, including returns from an OAuth screen.
        userAccount.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(CyraRoLoginAfterResetActivity.this, getString(R.string.account_reset_login_hint));
            }
        }, 1000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the Umeng SDK finish an OAuth flow that went through another
        // screen and then call the registered listener.
        if (shareAPI != null)
            shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        shareAPI = UMShareAPI.get(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // An email supplied by the launching screen pre-fills the account field; when the extra is
        // absent, the field keeps its layout content.
        String tempEmail = getIntent().getStringExtra("PARA_REGISTER_EMAIL_KEY");
        if (tempEmail != null) {
            userAccount.setText(tempEmail);
        }
    }

    private void initView() {
        // With the pivot on the left edge, scaling stretches the underline only to the right.
        userNameUnderline.setPivotX(0);
        scaleOn = ObjectAnimator.ofFloat(userNameUnderline, View.SCALE_X, 1f, 2f);
        scaleOn.setDuration(300);
        scaleBack = ObjectAnimator.ofFloat(userNameUnderline, View.SCALE_X, 2f, 1f);
        scaleBack.setDuration(300);

        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.account_edit_text_size));
        // Posted so the check runs after layout, when getWidth is no longer 0. Example: a 600 px
        // field holding a pre-filled email that measures 350 px is past the 300 px half, so the
        // underline starts stretched.
        userAccount.post(new Runnable() {
            @Override
            public void run() {
                if (userAccount.getText() != null && (int) textPaint.measureText(userAccount.getText().toString()) > userAccount.getWidth() / 2) {
                    scaleOn.start();
                }
            }
        });
        // Gaining focus always stretches the underline. Losing focus shrinks it only when the text
        // is narrower than half the field, so a long entry keeps the wide line. A width of exactly
        // half triggers neither this check nor the posted one above.
        userAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scaleOn.start();
                } else {
                    if (userAccount.getText() == null || (int) textPaint.measureText(userAccount.getText().toString()) < userAccount.getWidth() / 2) {
                        scaleBack.start();
                    }
                }
            }
        });

        // The weixin button's layout is shown only when the app package named here is installed on
        // the device.
        boolean installed = DeviceConfig.appInstalledOrNot(this, "com.tencent.mm");
        weixinLayout.setVisibility(installed ? View.VISIBLE : View.GONE);


        btnWeixin.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnQq.setOnClickListener(this);

        // Pressing Enter in the password field submits the same way the login button does. Only
        // ACTION_DOWN is acted on, so one press sends one request. Returning false leaves the key
        // to the field's default handling.
        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            onLoginClicked();
                            break;
                    }
                }
                return false;
            }
        });

        // The password field takes the account field's typeface, and focus starts there because
        // the email may already be filled in by initData.
        password.setTypeface(userAccount.getTypeface());
        password.requestFocus();

        // The activity itself is the listener, so onVisibilityChanged hears each change the layout
        // listener detects.
        setKeyboardListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Each time the keyboard opens, the input container's top moves up by a third of its
        // height while its bottom stays put. Example: a container 600 px tall at top 900 moves its
        // top to 700.
        if (visible) {
            inputLayoutContainer.setTop(inputLayoutContainer.getTop() - inputLayoutContainer.getHeight() / 3);
        }
    }

    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener) {
        // Watches the first child of the content view; on each global layout it compares the root
        // view's height with the visible window frame to infer whether the soft keyboard is open.
        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        activityRootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Smallest height gap, in dp, treated as an open keyboard: 148 dp on
                            // Lollipop and later, 100 dp before.
                            private final int DefaultKeyboardDP = 100;

                            // 48dp more from Lollipop on
                            private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

                            private final Rect r = new Rect();
                            // Starts false, so only changes of state are reported, and the first
                            // one reported is an opening.
                            private boolean wasOpened;

                            @Override
                            public void onGlobalLayout() {
                                // Example: on Lollipop at density 2.0 the threshold is 148 dp, or
                                // 296 px. A 1920 px root with a visible frame 1100 px tall gives
                                // an 820 px gap, so the keyboard counts as shown.
                                int estimatedKeyboardHeight = (int) TypedValue
                                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, activityRootView.getResources().getDisplayMetrics());
                                activityRootView.getWindowVisibleDisplayFrame(r);
                                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                                boolean isShown = heightDiff >= estimatedKeyboardHeight;
                                // Layout passes that leave the state unchanged return here, which
                                // keeps the container from moving up again on every pass.
                                if (isShown == wasOpened) {
                                    LogUtil.e("Keyboard state", "Ignoring global layout change...");
                                    return;
                                }
                                wasOpened = isShown;

                                listener.onVisibilityChanged(isShown);
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped social button to its platform; initView registers only the three social
        // buttons with this handler.
        SHARE_MEDIA platform = null;
        if (v.getId() == R.id.btn_weibo) {
            platform = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.btn_qq) {
            platform = SHARE_MEDIA.QQ;
        } else if (v.getId() == R.id.btn_weixin) {
            platform = SHARE_MEDIA.WEIXIN;
        }

        if (shareAPI != null) {
            // The redirect URL is changed for this authorization, and umAuthListener sets it back
            // whatever the outcome.
            Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
            shareAPI.doOauthVerify(this, platform, umAuthListener);
            // The dialog stays visible until a listener or platform handler hides it.
            showProgressDialog();
        }

    }

    @OnClick(R.id.login_btn)
    void onLoginClicked() {
        // When inputCheck fails it has already shown a toast, and nothing else happens.
        if (inputCheck()) {
            // Stored credentials are cleared before the request, so after a failed attempt no
            // earlier user's id or secret remains.
            AppUtil.setUserId(null);
            AppUtil.setClientSecret(null);
            AppUtil.setsClientId(null);

            showProgressDialog();
            UmengEventUtil.sendCounterEvent(this, "Login");
            UmengEventUtil.sendLoginPlatformAction(this, "CyraRo");
            // The push token saved under SR_XG_PUSH_TOKEN is sent with the credentials, or null
            // when none has been stored.
            CyraRoLoginRequestEntity requestEntity = new CyraRoLoginRequestEntity(userAccount.getText().toString(),
                    password.getText().toString(),
                    sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));

            // Signed request to the login endpoint named by the string resource. The anonymous
            // fastjson TypeReference keeps the full generic type, so the body is read as an
            // HMACResponseEntity holding a ProfileUser.
            new HMACWrapRequest.Builder<ProfileUser>(this, new TypeReference<HMACResponseEntity<ProfileUser>>() {
            }, getString(R.string.net_request_login))
                    .setListener(new HMACRequest.Listener<ProfileUser>() {
                        @Override
                        public void onResponse(HMACResponseEntity<ProfileUser> result) {
                            // A response that arrives after the activity has started finishing is
                            // ignored, so no screen is opened from a closing one.
                            if (!isFinishing()) {
                                hideProgressDialog();
                                // Success requires response data. Without it, the dialog closes
                                // and the user stays on this screen.
                                if (result.getResponseData() != null) {
                                    saveUserEmail(userAccount.getText().toString());
                                    // Client id, secret and user id are stored before the profile,
                                    // and the base entity is then built from the stored profile,
                                    // so the account screen opened next finds them all set.
                                    AppUtil.setsClientId(result.getResponseData().getLegacy_client_id());
                                    AppUtil.setClientSecret(result.getResponseData().getClient_secret());
                                    AppUtil.setUserId(result.getResponseData().getId());
                                    AppUtil.setsProfileUser(result.getResponseData());

                                    //更新base信息
                                    AppUtil.setUserBaseEntity(AppUtil.getsProfileUser());
                                    AccountUtil.enterAccountScreen(CyraRoLoginAfterResetActivity.this);
                                    AccountManager.getInstance().close();
                                    finish();
                                }
                            }
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideProgressDialog();

                            // The error message is parsed as the server's error body. When there
                            // is no message or it cannot be parsed, only the dialog is hidden.
                            if (error != null && error.getMessage() != null) {
                                HMACResponseEntity<String> responseError = HMACTool.getErrorResponseEntity(error.getMessage());
                                if (responseError != null) {
                                    if (responseError.getDescription() != null)
                                        ToastUtil.show(CyraRoLoginAfterResetActivity.this, responseError.getDescription());

                                    //是否跳转email confirm页面
                                    if (getString(R.string.net_request_code_email_un_activated).equals(responseError.getErrorCode())) {
                                        // The unactivated-email error code sends the user to the
                                        // email confirmation screen with the typed address and
                                        // ends the account flow here.
                                        Intent intent = new Intent(CyraRoLoginAfterResetActivity.this, CyraRoConfirmEmailActivity.class);
                                        intent.putExtra("PARA_REGISTER_EMAIL_KEY", userAccount.getText().toString());
                                        startActivity(intent);
                                        AccountManager.getInstance().close();
                                        finish();
                                    }
                                }

                            }
                        }
                    })
                    .setRequestInfo(requestEntity)
                    .execute();

        }

    }


    private boolean inputCheck() {
        // The email is checked first, so only one toast shows. The password must be 6 to 16
        // characters inclusive: 5 fails, 16 passes and 17 fails.
        if (StringUtil.isEmpty(userAccount.getText()) || !StringUtil.isEmail(userAccount.getText())) {
            ToastUtil.show(this, getString(R.string.account_email_error));
            return false;
        } else if (StringUtil.isEmpty(password.getText()) || password.getText().length() < 6 || password.getText().length() > 16) {
            ToastUtil.show(this, getString(R.string.account_password_error));
            return false;
        }
        return true;
    }

    /**
     * The platform is reported to analytics before the finishing check, so the attempt is counted
     * even while the activity closes. openid, nickname and headimgurl are required, but unionid is
     * passed even when absent.
     */
    private void onWeiXinResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {
        UmengEventUtil.sendLoginPlatformAction(CyraRoLoginAfterResetActivity.this, "Wechat");
        if (!isFinishing()) {
            hideProgressDialog();
            if (data != null && data.get("openid") != null && data.get("nickname") != null && data.get("headimgurl") != null) {
                UserEntity userEntity = new UserEntity(data.get("openid"),
                        data.get("unionid"),
                        data.get("nickname"),
                        data.get("headimgurl"),
                        "weixin",
                        sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weixin));
            } else {
                ToastUtil.showError(this, getString(R.string.account_wx_login_faile));
            }
        }
    }

    private void onWeiboResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {

        UmengEventUtil.sendLoginPlatformAction(CyraRoLoginAfterResetActivity.this, "Sina");
        if (!isFinishing()) {
            hideProgressDialog();

            // Weibo delivers its user as a JSON string under result, which fastjson parses into
            // the SDK's User model. A parse exception is printed and leads to the missing-info
            // toast.
            if (data == null || data.get("result") == null) {
                ToastUtil.showError(this, getString(R.string.account_login_error));
                return;
            }
            String result = data.get("result");
            UserEntity userEntity = null;
            try {
                User sinaUserResult = JSON.parseObject(result, User.class);
                if (sinaUserResult != null) {
                    userEntity = new UserEntity(
                            sinaUserResult.id,
                            sinaUserResult.screen_name,
                            sinaUserResult.profile_image_url,
                            "weibo",
                            sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (userEntity != null) {
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weibo));
            } else {
                ToastUtil.showError(this, getString(R.string.third_party_login_info_null));
            }
        }
    }

    private void onQQResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {
        UmengEventUtil.sendLoginPlatformAction(CyraRoLoginAfterResetActivity.this, "QQ");
        if (!isFinishing()) {
            hideProgressDialog();
            // screen_name and profile_image_url are required, but openid is not checked and is
            // passed even when absent.
            if (data != null && data.get("screen_name") != null && data.get("profile_image_url") != null) {
                UserEntity userEntity = new UserEntity(data.get("openid"),
                        data.get("screen_name"),
                        data.get("profile_image_url"),
                        "qq",
                        sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_qq));
            } else {
                ToastUtil.showError(this, getString(R.string.account_login_error));
            }
        }
    }

    /**
     * Server step shared by all three platforms. It clears stored credentials, then posts the user
     * name, display name, logo, platform label and push token as a signed request.
     */
    private void login(UserEntity userEntity, final String platForm) {
        if (!isFinishing()) {
            AppUtil.setUserId(null);
            AppUtil.setClientSecret(null);
            AppUtil.setsClientId(null);


            ThirdPartyLoginRequestEntity requestEntity = new ThirdPartyLoginRequestEntity(
                    userEntity.getUserName(),
                    userEntity.getDisplayName(),
                    userEntity.getLogo(),
                    platForm,
                    sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));

            new HMACWrapRequest.Builder<ProfileUser>(this, new TypeReference<HMACResponseEntity<ProfileUser>>() {
            }, getString(R.string.net_request_third_party_login))
                    .setListener(new HMACRequest.Listener<ProfileUser>() {
                        @Override
                        public void onResponse(HMACResponseEntity<ProfileUser> result) {
                            // On success, AccountManager is closed before the account screen
                            // opens, which is the reverse of the email path's order.
                            if (result != null && result.getResponseData() != null) {
                                AppUtil.setsClientId(result.getResponseData().getLegacy_client_id());
                                AppUtil.setClientSecret(result.getResponseData().getClient_secret());
                                AppUtil.setUserId(result.getResponseData().getId());
                                AppUtil.setsProfileUser(result.getResponseData());

                                //表示登陆成功
                                AppUtil.setUserBaseEntity(AppUtil.getsProfileUser());
                                AccountManager.getInstance().close();
                                AccountUtil.enterAccountScreen(CyraRoLoginAfterResetActivity.this);
                                finish();
                            }
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A server error only shows its description in a toast, and the user
                            // stays on this screen.
                            if (error != null && error.getMessage() != null) {
                                HMACResponseEntity<String> responseError = HMACTool.getErrorResponseEntity(error.getMessage());
                                if (responseError != null) {
                                    ToastUtil.show(CyraRoLoginAfterResetActivity.this, responseError.getDescription());
                                }
                            }
                        }
                    })
                    .setRequestInfo(requestEntity)
                    .execute();

        }
    }

    /**
     * Only the email path calls this. apply writes the address under CACHE_USER_EMAIL_KEY
     * asynchronously, so the call returns before the write reaches storage.
     */
    private void saveUserEmail(String email) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.edit().putString("CACHE_USER_EMAIL_KEY", email).apply();
    }
}
