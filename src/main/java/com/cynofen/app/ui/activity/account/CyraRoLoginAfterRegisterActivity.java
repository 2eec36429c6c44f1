/*
 * Lets a user who has just registered sign in, either with email and password or through a
 * third-party account via the Umeng social SDK, and then opens the account screen. Email login
 * runs onLoginClicked, then inputCheck, then an HMACWrapRequest; on success the returned profile's
 * id, client id and secret are stored in AppUtil and the screen finishes. Third-party login runs
 * onClick, then doOauthVerify, then umAuthListener, then getPlatformInfo, then userInfoListener;
 * that listener dispatches to a per-platform handler, which builds a UserEntity and passes it to
 * login for a server request. onCreate binds views before initData and initView, because both
 * touch bound fields. A global-layout listener tracks keyboard visibility, and two animators widen
 * or shrink the account field's underline.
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

/**
 * Handles the three social buttons itself through onClick and receives keyboard changes through
 * onVisibilityChanged.
 */
public class CyraRoLoginAfterRegisterActivity extends CyraRoActivity implements View.OnClickListener, OnKeyboardVisibilityListener {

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

    /**
     * Created in initData; onActivityResult and onClick both check it for null before use.
     */
    private UMShareAPI shareAPI;
    private UserAccountEntity userAccountEntity;

    /**
     * Given the edit text size in initView, so measureText approximates how wide the typed account
     * renders.
     */
    private Paint textPaint = new TextPaint();
    /**
     * scaleOn doubles the underline's width and scaleBack restores it; both are built once in
     * initView and restarted on focus changes.
     */
    private ObjectAnimator scaleOn;
    private ObjectAnimator scaleBack;

    /**
     * Default preferences, read for the stored push token that every login request carries.
     */
    private SharedPreferences sharedPreferences;


    /**
     * Second stage of third-party login: it receives the profile map from getPlatformInfo and
     * hands it to the handler for that platform.
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                // wei xin
                onWeiXinResponse(share_media, i, map);
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                // wei bo
                onWeiboResponse(share_media, i, map);
            } else if (share_media.equals(SHARE_MEDIA.QQ)) {
                // QQ
                onQQResponse(share_media, i, map);
            }
            // The platform is recorded after dispatch even when the handler rejected the data and
            // showed an error.
            AppUtil.setLoginMedia(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The progress dialog shown in onClick is hidden here, and the recorded platform is
            // cleared so no half-finished login is remembered.
            hideProgressDialog();
            AppUtil.setLoginMedia(null);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideProgressDialog();
            AppUtil.setLoginMedia(null);
        }
    };

    /**
     * First stage of third-party login: after authorization succeeds it asks the same platform for
     * the user's profile, which arrives in userInfoListener.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                // wei xin
                shareAPI.getPlatformInfo(CyraRoLoginAfterRegisterActivity.this, SHARE_MEDIA.WEIXIN, userInfoListener);
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                // wei bo
                shareAPI.getPlatformInfo(CyraRoLoginAfterRegisterActivity.this, SHARE_MEDIA.SINA, userInfoListener);
            } else if (share_media.equals(SHARE_MEDIA.QQ)) {
                // QQ
                shareAPI.getPlatformInfo(CyraRoLoginAfterRegisterActivity.this, SHARE_MEDIA.QQ, userInfoListener);
            }
            // Completion, error and cancel each set the redirect value back, so the value onClick
            // sets applies only while authorization runs.
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideProgressDialog();
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideProgressDialog();
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }
    };

    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            AppUtil.setLoginMedia(null);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_login_after_register, true);
        // Views must be bound before initData and initView, since both write to bound fields at
        // once.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted on a view so the hint toast runs on the UI thread one second (1000 ms) after each
        // resume; every return to the screen shows it again.
        userAccount.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(CyraRoLoginAfterRegisterActivity.this, R.string.register_confirm_hint);
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareAPI != null) {
            // The social SDK receives authorization results through this forwarding; without it
            // the auth listeners would not be called.
            shareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initData() {
        shareAPI = UMShareAPI.get(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // user name
        String account = getIntent().getStringExtra("PARA_REGISTER_EMAIL_KEY");
        // The email passed under this key prefills the account field; without it the field stays
        // empty.
        if (account != null) {
            userAccount.setText(account);
        }
    }

    private void initView() {

        // 动画配置设置
        userNameUnderline.setPivotX(0);
        // With the pivot at x = 0, scaling from 1.0 to 2.0 over 300 ms stretches the underline to
        // the right from its left edge.
        scaleOn = ObjectAnimator.ofFloat(userNameUnderline, View.SCALE_X, 1.0f, 2.0f);
        scaleOn.setDuration(300);

        scaleBack = ObjectAnimator.ofFloat(userNameUnderline, View.SCALE_X, 2.0f, 1.0f);
        scaleBack.setDuration(300);

        // Matches the paint to the field's text size so the width checks below compare like with
        // like.
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.account_edit_text_size));

        // 初始化动画
        userAccount.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the first layout pass, so getWidth() is the real field width.
                if (userAccount.getText() != null && ((int) textPaint.measureText(userAccount.getText().toString())) > userAccount.getWidth() / 2) {
                    // Example: a field 400 px wide and text measuring 250 px gives 250 > 200, so
                    // the underline starts widened.
                    scaleOn.start();
                }
            }
        });

        userAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always widens; losing focus shrinks only when the text is narrower
                // than half the field. With a 400 px field, 150 px of text shrinks it and 250 px
                // keeps it wide.
                if (hasFocus) {
                    scaleOn.start();
                } else if (userAccount.getText() == null || ((int) textPaint.measureText(userAccount.getText().toString())) < userAccount.getWidth() / 2) {
                    scaleBack.start();
                }
            }
        });

        // QQ\Weibo\Weixin
        weixinLayout.setVisibility(DeviceConfig.appInstalledOrNot(this, "com.tencent.mm") ? View.VISIBLE : View.GONE);
        // All three buttons share this activity's onClick, which maps the view id to a platform.
        btnWeixin.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnQq.setOnClickListener(this);

        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event triggers login, so one Enter press sends one request
                // rather than one each for down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        onLoginClicked();
                    }
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
        // The password field takes the account field's typeface so both fields render in the same
        // font.
        password.setTypeface(userAccount.getTypeface());
        // 进入页面就直接弹起键盘
        password.requestFocus();


        // Registers this activity as the receiver of keyboard show and hide changes.
        setKeyboardListener(this);

    }

    @Override
    public void onVisibilityChanged(boolean isKeyboardShowing) {
        // Only the showing state is handled: the container's top moves up by a third of its
        // height, for example top 600 and height 300 give 500; nothing here restores it on hide.
        if (isKeyboardShowing) {
            inputLayoutContainer.setTop(inputLayoutContainer.getTop() - inputLayoutContainer.getHeight() / 3);
        }
    }

    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener) {
        // Takes the first child of the content frame, which is the layout set in onCreate, as the
        // view whose layout changes are watched.
        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // The Rect is reused on every layout pass, and wasOpened starts false, so the first
            // report happens when the keyboard first appears.
            private final Rect r = new Rect();
            private boolean wasOpened;
            private final int DefaultKeyboardDP = 100;
            // The threshold is 100 dp, plus 48 dp on Lollipop and later, giving 148 dp there.
            private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

            @Override
            public void onGlobalLayout() {
                // The threshold is recomputed in pixels on every pass; at a density of 2.0, 148 dp
                // gives 296 px.
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        EstimatedKeyboardDP,
                        activityRootView.getResources().getDisplayMetrics());
                activityRootView.getWindowVisibleDisplayFrame(r);
                // The hidden height is the root height minus the visible frame; for example 1920 −
                // 1100 = 820 px, which is at least 296 and so counts as shown.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // Only changes of state reach the listener; repeated layouts in the same state are
                // logged and ignored.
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
        // share_media stays null for any id other than the three buttons.
        SHARE_MEDIA share_media = null;
        if (v.getId() == R.id.btn_weibo) {
            share_media = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.btn_qq) {
            share_media = SHARE_MEDIA.QQ;
        } else if (v.getId() == R.id.btn_weixin) {
            share_media = SHARE_MEDIA.WEIXIN;
        }
        if (shareAPI != null) {
            // This redirect value is set only for the authorization step; every umAuthListener
            // outcome changes it again.
            Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
            shareAPI.doOauthVerify(this, share_media, umAuthListener);
            // The dialog stays up until one of the auth or user-info callbacks hides it.
            showProgressDialog();
        }
    }


    /**
     * Reached from the login button through the binder and from the Enter key in the password
     * field.
     */
    @OnClick(R.id.login_btn)
    void onLoginClicked() {

        if (inputCheck()) {
            // Stored credentials are cleared before sending, so a failed attempt leaves no earlier
            // user's id or secret behind.
            AppUtil.setUserId(null);
            AppUtil.setClientSecret(null);
            AppUtil.setsClientId(null);

            showProgressDialog();
            UmengEventUtil.sendCounterEvent(this, "Login");
            UmengEventUtil.sendLoginPlatformAction(this, "CyraRo");
            CyraRoLoginRequestEntity requestEntity = new CyraRoLoginRequestEntity(userAccount.getText().toString(),
                    password.getText().toString(), sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
            new HMACWrapRequest.Builder<>(this, new TypeReference<HMACResponseEntity<ProfileUser>>() {
            }, getString(R.string.net_request_login)).setListener(new HMACRequest.Listener<ProfileUser>() {
                @Override
                public void onResponse(HMACResponseEntity<ProfileUser> result) {

                    // The response can arrive after the screen has started finishing; the check
                    // avoids touching UI or state then.
                    if (!isFinishing()) {
                        hideProgressDialog();
                        // When the response has no data, the dialog is hidden but nothing else
                        // happens and the user stays on this screen.
                        if (result.getResponseData() != null) {
                            saveUserEmail(userAccount.getText().toString());
                            AppUtil.setsClientId(result.getResponseData().getLegacy_client_id());
                            AppUtil.setClientSecret(result.getResponseData().getClient_secret());
                            AppUtil.setUserId(result.getResponseData().getId());
                            AppUtil.setsProfileUser(result.getResponseData());
                            // The base entity is read back from the stored profile, so
                            // setsProfileUser must run first.
                            AppUtil.setUserBaseEntity(AppUtil.getsProfileUser());
                            AccountUtil.enterAccountScreen(CyraRoLoginAfterRegisterActivity.this);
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
                            if (error != null && error.getMessage() != null) {
                                // The error message text is parsed into a response entity to get a
                                // description and an error code.
                                HMACResponseEntity<String> errEntity = HMACTool.getErrorResponseEntity(error.getMessage());
                                if (errEntity != null) {
                                    if (errEntity.getDescription() != null) {
                                        ToastUtil.show(CyraRoLoginAfterRegisterActivity.this, errEntity.getDescription());
                                    }
                                    // If the error code equals the unactivated-email code, the
                                    // user is sent to the confirm-email screen, carrying the typed
                                    // email under the same key this screen reads on entry.
                                    if (getString(R.string.net_request_code_email_un_activated).equals(errEntity.getErrorCode())) {
                                        // 未激活，跳转到邮件激活页面
                                        Intent intent = new Intent(CyraRoLoginAfterRegisterActivity.this, CyraRoConfirmEmailActivity.class);
                                        intent.putExtra("PARA_REGISTER_EMAIL_KEY", userAccount.getText().toString());
                                        CyraRoLoginAfterRegisterActivity.this.startActivity(intent);
                                        AccountManager.getInstance().close();
                                        CyraRoLoginAfterRegisterActivity.this.finish();
                                    }
                                }
                            }
                        }
                    }).setRequestInfo(requestEntity)
                    .execute();
        }
    }


    /**
     * Returns true only for a non-empty, valid email and a password of 6 to 16 characters
     * inclusive; for example, 5 characters fails and 16 passes. Only the first failing check shows
     * a toast.
     */
    private boolean inputCheck() {
        if (StringUtil.isEmpty(userAccount.getText())
                || !StringUtil.isEmail(userAccount.getText())) {
            ToastUtil.show(this, getString(R.string.account_email_error));
            return false;
        }

        if (StringUtil.isEmpty(password.getText())
                || password.getText().length() < 6
                || password.getText().length() > 16) {
            ToastUtil.show(this, getString(R.string.account_password_error));
            return false;
        }

        return true;
    }

    /**
     * Requires openid, nickname and headimgurl in the profile map; unionid is passed unchecked and
     * may be null.
     */
    private void onWeiXinResponse(SHARE_MEDIA platform, int step, Map<String, String> data) {
        UmengEventUtil.sendLoginPlatformAction(this, "Wechat");
        if (!isFinishing()) {
            hideProgressDialog();
            if (data != null && data.get("openid") != null && data.get("nickname") != null && data.get("headimgurl") != null) {
                UserEntity userEntity = new UserEntity(data.get("openid"), data.get("unionid"), data.get("nickname"),
                        data.get("headimgurl"), "weixin", sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weixin));
            } else {
                ToastUtil.showError(this, getString(R.string.account_wx_login_faile));
            }
        }
    }

    private void onWeiboResponse(SHARE_MEDIA platform, int step, Map<String, String> data) {
        UserEntity userEntity = null;

        UmengEventUtil.sendLoginPlatformAction(this, "Sina");
        if (!isFinishing()) {
            hideProgressDialog();
            // The profile arrives as one JSON string under "result", which is parsed into a User.
            if (data != null && data.get("result") != null) {
                String result = data.get("result");
                try {
                    User user = JSON.parseObject(result, User.class);
                    if (user != null) {
                        userEntity = new UserEntity(user.id, user.screen_name, user.profile_image_url, "weibo", sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; userEntity then stays null and the
                    // info-missing error is shown below.
                    e.printStackTrace();
                }

                if (userEntity != null) {
                    login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weibo));
                } else {
                    ToastUtil.showError(this, getString(R.string.third_party_login_info_null));
                }
            } else {
                // A map without "result" gets the generic login error instead.
                ToastUtil.showError(this, getString(R.string.account_login_error));
            }
        }
    }

    private void onQQResponse(SHARE_MEDIA platform, int step, Map<String, String> data) {
        UmengEventUtil.sendLoginPlatformAction(this, "QQ");
        if (!isFinishing()) {
            hideProgressDialog();
            // Only screen_name and profile_image_url are checked; openid is passed as it is,
            // possibly null.
            if (data != null && data.get("screen_name") != null && data.get("profile_image_url") != null) {
                UserEntity userEntity = new UserEntity(data.get("openid"), data.get("screen_name"),
                        data.get("profile_image_url"), "qq", sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_qq));
            } else {
                ToastUtil.showError(this, getString(R.string.account_login_error));
            }
        }
    }


    /**
     * Sends the platform user's name, display name and logo, with the platform label and push
     * token, to the third-party login endpoint; it clears stored credentials first, like the email
     * path.
     */
    private void login(UserEntity userEntity, final String platForm) {

        if (!isFinishing()) {
            AppUtil.setUserId(null);
            AppUtil.setClientSecret(null);
            AppUtil.setsClientId(null);

            ThirdPartyLoginRequestEntity requestEntity = new ThirdPartyLoginRequestEntity(
                    userEntity.getUserName(), userEntity.getDisplayName(),
                    userEntity.getLogo(), platForm, sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));

            new HMACWrapRequest.Builder<>(this, new TypeReference<HMACResponseEntity<ProfileUser>>() {
            }, getString(R.string.net_request_third_party_login)).setListener(new HMACRequest.Listener<ProfileUser>() {
                @Override
                public void onResponse(HMACResponseEntity<ProfileUser> result) {
                    // Unlike the email path, the result itself is checked for null before reading
                    // its data.
                    if (!isFinishing() && result != null && result.getResponseData() != null) {
                        AppUtil.setsClientId(result.getResponseData().getLegacy_client_id());
                        AppUtil.setClientSecret(result.getResponseData().getClient_secret());
                        AppUtil.setUserId(result.getResponseData().getId());
                        AppUtil.setsProfileUser(result.getResponseData());
                        AppUtil.setUserBaseEntity(AppUtil.getsProfileUser());
                        AccountManager.getInstance().close();
                        AccountUtil.enterAccountScreen(CyraRoLoginAfterRegisterActivity.this);
                        finish();
                    }
                }
            })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure, any server description is toasted, then the screen
                            // finishes and a generic login error toast is also shown.
                            if (!isFinishing()) {
                                if (error != null && error.getMessage() != null) {
                                    HMACResponseEntity<String> errEntity = HMACTool.getErrorResponseEntity(error.getMessage());
                                    if (errEntity != null && errEntity.getDescription() != null) {
                                        ToastUtil.show(CyraRoLoginAfterRegisterActivity.this, errEntity.getDescription());
                                    }
                                }
                                CyraRoLoginAfterRegisterActivity.this.finish();
                                ToastUtil.showError(CyraRoLoginAfterRegisterActivity.this, CyraRoLoginAfterRegisterActivity.this.getString(R.string.account_login_error));
                            }
                        }
                    }).setRequestInfo(requestEntity)
                    .execute();
        }
    }

    /**
     * Stores the email that logged in under the cached-email key; apply writes in the background
     * without blocking the UI thread.
     */
    private void saveUserEmail(String email) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.edit().putString("CACHE_USER_EMAIL_KEY", email).apply();
    }
}
