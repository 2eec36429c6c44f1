/*
 * Drives an account sign-up screen that offers two paths. On the form path, the name, email and
 * password are checked, posted to the register endpoint, and on success the post-registration
 * login screen opens with the entered email. On the social path, the three platform buttons start
 * OAuth through UMShareAPI; umAuthListener asks for the platform profile, and userInfoListener
 * routes it to a per-platform handler that builds a UserEntity. login then sends a signed
 * third-party request, and its response fills the stored client id, secret and user. Views must be
 * bound in onCreate before initView wires the animations, key handling and the keyboard listener
 * that lifts the register card.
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
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACTool;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnKeyboardVisibilityListener;
import com.cyraro.app.lib.model.account.CyraRoRegistRequestEntity;
import com.cyraro.app.lib.model.account.ThirdPartyLoginRequestEntity;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserEntity;
import com.cyraro.app.lib.model.account.UserResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.DeviceConfig;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.web.UserAgreementActivity;
import com.cynofen.app.util.AccountManager;
import com.cynofen.app.util.AccountUtil;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.sina.model.User;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class CyraRoRegisterActivity extends CyraRoActivity implements View.OnClickListener, OnKeyboardVisibilityListener {

    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_name_underline)
    View userNameUnderline;
    @BindView(R.id.user_email)
    EditText userEmail;
    @BindView(R.id.user_email_underline)
    View userEmailUnderline;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.register_hint)
    FontTextView registerHint;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.user_style_avatar)
    CircleImageView userStyleAvatar;
    @BindView(R.id.btn_weibo)
    ImageButton btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageButton btnWeixin;
    @BindView(R.id.btn_qq)
    ImageButton btnQq;
    @BindView(R.id.user_agreement)
    FontTextView userAgreement;
    @BindView(R.id.weixin_layout)
    RelativeLayout weixinLayout;
    @BindView(R.id.register_card_container)
    FrameLayout registerCardContainer;

    /**
     * Pairs of scale animators for the two underlines, built once in initView and replayed on
     * every focus change.
     */
    private ObjectAnimator userNameScaleOn;
    private ObjectAnimator userNameScaleBack;
    private ObjectAnimator userEmailScaleOn;
    private ObjectAnimator userEmailScaleBack;
    /**
     * Used only to measure typed text width; initView sets its size from the account edit text
     * dimension before any measurement runs.
     */
    private Paint textPaint = new TextPaint();
    private UserAccountEntity userAccountEntity;

    /**
     * Created in initData; used by the platform button clicks and forwarded activity results.
     */
    private UMShareAPI shareAPI;
    /**
     * Default preferences, read for the push token stored under SR_XG_PUSH_TOKEN, which is sent
     * with the register and login requests.
     */
    private SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_re_yin_register);
        // Must follow setContentView so that the ids exist in the inflated layout; a missing id
        // fails here.
        ButterKnife.bind(this);

        // initData runs first so that shareAPI and sharedPreferences exist before any handler
        // wired in initView can fire.
        initData();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the avatar and toolbar title each time the screen returns to the front; the
        // title is left unchanged when the style name is empty.
        if (AppUtil.getLocalMusicStyle() != null) {
            PicassoUtil.load(this, AppUtil.getLocalMusicStyle().getAvatar()).into(userStyleAvatar);
            if (!TextUtils.isEmpty(AppUtil.getLocalMusicStyle().getMusicStyleNamed()))
                mToolbar.setTitle(AppUtil.getLocalMusicStyle().getMusicStyleNamed());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share API can complete an OAuth flow that returned through
        // another activity.
        if (shareAPI != null) shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        shareAPI = UMShareAPI.get(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void initView() {
        // Shows the Weixin button and its layout only when the package named here is installed.
        btnWeixin.setVisibility(DeviceConfig.appInstalledOrNot(this, "com.tencent.mm") ? View.VISIBLE : View.GONE);
        btnWeixin.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        weixinLayout.setVisibility(DeviceConfig.appInstalledOrNot(this, "com.tencent.mm") ? View.VISIBLE : View.GONE);

        // Pressing Enter in the password field submits the form; returning false lets the key
        // continue to the field's own handling.
        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps one press from submitting twice, once on down
                // and again on up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    registerBtnClicked();
                }
                return false;
            }
        });

        // With the pivot at the left edge, the underline grows to the right: scaling from 1 to 4
        // stretches a 100px line to 400px from the same start point.
        userNameUnderline.setPivotX(0F);
        userNameScaleOn = ObjectAnimator.ofFloat(userNameUnderline, View.SCALE_X, 1F, 4F);
        userNameScaleOn.setDuration(300);
        userNameScaleBack = ObjectAnimator.ofFloat(userNameUnderline, View.SCALE_X, 4F, 1F);
        userNameScaleBack.setDuration(300);

        userEmailUnderline.setPivotX(0F);
        // The email underline only doubles, so its shrink test below uses half the field width
        // rather than a quarter.
        userEmailScaleOn = ObjectAnimator.ofFloat(userEmailUnderline, View.SCALE_X, 1F, 2F);
        userEmailScaleOn.setDuration(300);
        userEmailScaleBack = ObjectAnimator.ofFloat(userEmailUnderline, View.SCALE_X, 2F, 1F);
        userEmailScaleBack.setDuration(300);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.account_edit_text_size));

        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    userNameScaleOn.start();
                } else {
                    // On focus loss, the underline shrinks only for short text. In a 400px field,
                    // text measuring 80px is under 100, so the line shrinks back; text measuring
                    // 150px keeps the long line under it.
                    if (userName.getText() == null || (int) textPaint.measureText(userName.getText().toString()) < userName.getWidth() / 4)
                        userNameScaleBack.start();
                }
            }
        });

        userEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    userEmailScaleOn.start();
                } else {
                    // Same rule with a half-width threshold: in a 400px field, the line shrinks
                    // back only for text under 200px.
                    if (userEmail.getText() == null || (int) textPaint.measureText(userEmail.getText().toString()) < userEmail.getWidth() / 2)
                        userEmailScaleBack.start();
                }
            }
        });

        // Enlarges the touch area of the agreement text by 24 on each side, so the small link is
        // easier to hit.
        ScreenUtil.expandViewTouchDelegate(userAgreement, 24, 24, 24, 24);
        // Makes the password field draw in the same typeface as the email field.
        password.setTypeface(userEmail.getTypeface());

        password.requestFocus();

        // This activity receives the keyboard show and hide callbacks produced by the layout
        // listener below.
        setKeyboardListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Lifts the card by a quarter of its height: a top of 600 with a height of 800 gives a new
        // top of 400. Nothing is done when the keyboard hides.
        if (visible) {
            //when the keyboard appears
            registerCardContainer.setTop(registerCardContainer.getTop() - registerCardContainer.getHeight() / 4);
            return;
        }
    }

    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener) {
        // Watches the first child of the content frame, which is the inflated layout root, so this
        // must run after setContentView.
        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        final int DefaultKeyboardDP = 100;

        // Keyboard height threshold, 48dp higher on Lollipop and later
        final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

        // Reused on every layout pass to receive the visible window frame.
        final Rect r = new Rect();

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Last reported state. It starts false, so layout passes while the keyboard stays
            // hidden are ignored.
            private boolean wasOpened;

            @Override
            public void onGlobalLayout() {
                // Converted to pixels on each pass: 148dp at density 3.0 is 444px.
                final int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, activityRootView.getResources().getDisplayMetrics());
                activityRootView.getWindowVisibleDisplayFrame(r);
                boolean isShown;
                // The part of the root that the visible frame does not cover. A 1920px root with a
                // 1100px visible frame gives 820, which is over 444, so the keyboard counts as
                // shown.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                isShown = heightDiff >= estimatedKeyboardHeight;

                // Layout passes happen often; only a change of state reaches the listener.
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
        // Stays null for any view other than the three platform buttons.
        SHARE_MEDIA platform = null;

        if (v.getId() == R.id.btn_weibo) {
            platform = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.btn_qq) {
            platform = SHARE_MEDIA.QQ;
        } else if (v.getId() == R.id.btn_weixin) {
            platform = SHARE_MEDIA.WEIXIN;
        }

        if (shareAPI != null) {
            // The redirect URL is a static setting; it is set here before the flow starts and
            // reset to the other value in each umAuthListener callback.
            Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
            shareAPI.doOauthVerify(this, platform, umAuthListener);
            // The dialog is hidden later by whichever callback ends the flow.
            showProgressDialog();
        }
    }


    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A successful auth leads to a profile request on the same platform, whose answer
            // arrives through userInfoListener.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                shareAPI.getPlatformInfo(CyraRoRegisterActivity.this, SHARE_MEDIA.WEIXIN, userInfoListener);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                shareAPI.getPlatformInfo(CyraRoRegisterActivity.this, SHARE_MEDIA.SINA, userInfoListener);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                shareAPI.getPlatformInfo(CyraRoRegisterActivity.this, SHARE_MEDIA.QQ, userInfoListener);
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

    private UMAuthListener userInfoListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Each handler checks isFinishing and hides the progress dialog itself.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                onWeiXinResponse(platform, action, data);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                onWeiboResponse(platform, action, data);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                onQQResponse(platform, action, data);
            }
            // Records the platform after the handler is dispatched; the error and cancel callbacks
            // clear it.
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

    private void onWeiXinResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {
        UmengEventUtil.sendLoginPlatformAction(this, "Wechat");
        if (!isFinishing()) {
            hideProgressDialog();

            // openid, nickname and headimgurl must all be present; unionid is not checked and is
            // passed on as returned.
            if (data != null && data.get("openid") != null && data.get("nickname") != null && data.get("headimgurl") != null) {
                UserEntity userEntity = new UserEntity(
                        data.get("openid"),
                        data.get("unionid"),
                        data.get("nickname"),
                        data.get("headimgurl"),
                        "weixin",
                        sharedPreferences.getString("SR_XG_PUSH_TOKEN", (String) null));
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weixin));
            } else {
                ToastUtil.showError(this, getString(R.string.account_wx_login_faile));
            }
        }
    }


    private void onWeiboResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {
        UmengEventUtil.sendLoginPlatformAction(this, "Sina");

        if (!isFinishing()) {
            hideProgressDialog();
            UserEntity userEntity = null;

            if (data != null && data.get("result") != null) {
                // The profile arrives as a JSON string under result and is parsed with fastjson
                // into User.
                String result = data.get("result");

                try {
                    User user = JSON.parseObject(result, User.class);

                    if (user != null) {
                        userEntity = new UserEntity(
                                user.id, user.screen_name, user.profile_image_url, "weibo",
                                sharedPreferences.getString("SR_XG_PUSH_TOKEN", (String) null));
                    }
                } catch (Exception e) {
                    // A parse failure leaves userEntity null, which leads to the missing-info
                    // toast below.
                    e.printStackTrace();
                }

                if (userEntity != null) {
                    login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weibo));
                } else {
                    ToastUtil.showError(this, getString(R.string.third_party_login_info_null));
                }
            } else {
                ToastUtil.showError(this, getString(R.string.account_login_error));
            }
        }
    }

    private void onQQResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {
        UmengEventUtil.sendLoginPlatformAction(this, "QQ");

        if (!isFinishing()) {
            hideProgressDialog();

            // Only screen_name and profile_image_url are required here; openid is passed on as
            // returned.
            if (data != null && data.get("screen_name") != null && data.get("profile_image_url") != null) {
                UserEntity userEntity = new UserEntity(
                        data.get("openid"),
                        data.get("screen_name"),
                        data.get("profile_image_url"),
                        "qq",
                        sharedPreferences.getString("SR_XG_PUSH_TOKEN", (String) null));
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_qq));
            } else {
                ToastUtil.showError(this, getString(R.string.account_login_error));
            }
        }
    }


    private void login(UserEntity userEntity, String platForm) {
        if (!isFinishing()) {
            // Clears the stored credentials before the request, so they stay empty unless a
            // successful response refills them.
            AppUtil.setUserId(null);
            AppUtil.setClientSecret(null);
            AppUtil.setsClientId(null);

            // platForm carries the localized platform label passed in by the caller, not the
            // SHARE_MEDIA value.
            ThirdPartyLoginRequestEntity requestEntity = new ThirdPartyLoginRequestEntity(
                    userEntity.getUserName(),
                    userEntity.getDisplayName(),
                    userEntity.getLogo(),
                    platForm,
                    sharedPreferences.getString("SR_XG_PUSH_TOKEN", (String) null));

            new HMACWrapRequest.Builder<>(this, new TypeReference<HMACResponseEntity<ProfileUser>>() {
            }, getString(R.string.net_request_third_party_login))
                    .setListener(new HMACRequest.Listener<ProfileUser>() {
                        @Override
                        public void onResponse(HMACResponseEntity<ProfileUser> response) {
                            // The response is ignored when it or its data is null, which leaves
                            // the credentials cleared.
                            if (response != null && response.getResponseData() != null) {
                                AppUtil.setsClientId(response.getResponseData().getLegacy_client_id());
                                AppUtil.setClientSecret(response.getResponseData().getClient_secret());
                                AppUtil.setUserId(response.getResponseData().getId());

                                AppUtil.setsProfileUser(response.getResponseData());
                                // Order matters here: the profile is stored first and then read
                                // back from AppUtil as the base user entity.
                                AppUtil.setUserBaseEntity(AppUtil.getsProfileUser());
                                AccountManager.getInstance().close();
                                // Opens the account screen and finishes this one, so going back
                                // does not return to sign-up.
                                AccountUtil.enterAccountScreen(CyraRoRegisterActivity.this);
                                CyraRoRegisterActivity.this.finish();
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error != null && error.getMessage() != null) {
                        // Parses the error message into a response entity and shows its
                        // description; any other error shows no toast.
                        HMACResponseEntity<String> responseEntity = HMACTool.getErrorResponseEntity(error.getMessage());
                        if (responseEntity != null && responseEntity.getDescription() != null) {
                            ToastUtil.show(CyraRoRegisterActivity.this, responseEntity.getDescription());
                        }
                    }
                }
            }).setRequestInfo(requestEntity)
                    .execute();
        }
    }


    @OnClick(R.id.register_btn)
    void registerBtnClicked() {
        // Nothing is sent unless inputCheck passes, and inputCheck shows its own toast when a
        // check fails.
        if (inputCheck()) {

            showProgressDialog();

            new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<UserResponseEntity>>() {
            }, "/register")
                    .setListener(new HMBaseRequest.Listener<UserResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<UserResponseEntity> userResponse) {
                            hideProgressDialog();
                            // Success requires response data. The current session is logged out
                            // before the post-register login screen receives the email under
                            // PARA_REGISTER_EMAIL_KEY.
                            if (userResponse.getResponseData() != null) {
                                AppUtil.logOut();
                                Intent intent = new Intent(CyraRoRegisterActivity.this, CyraRoLoginAfterRegisterActivity.class);
                                intent.putExtra("PARA_REGISTER_EMAIL_KEY", userEmail.getText().toString());
                                startActivity(intent);
                                finish();
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only hides the dialog; no message is shown for the error.
                    hideProgressDialog();
                }
            }).setMethod(Request.Method.POST)
                    .setRequestInfo(
                            new CyraRoRegistRequestEntity(
                                    userEmail.getText().toString(),
                                    userName.getText().toString(),
                                    password.getText().toString(),
                                    sharedPreferences.getString("SR_XG_PUSH_TOKEN", (String) null))
                    ).execute();
        }
    }

    @OnClick(R.id.user_agreement)
    void enterUserAgreement() {
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    private boolean inputCheck() {
        boolean isInfoCheckPassed = false;
        // Checks run in the order name, email, password, and stop at the first failure with that
        // field's toast. The name must be 3 to 20 characters, the email must pass
        // StringUtil.isEmail, and the password must be 6 to 16 characters. A 2-character name
        // fails at once even when the other fields are valid.
        if (!StringUtil.isEmpty(userName.getText()) && userName.getText().length() >= 3 && userName.getText().length() <= 20) {
            if (!StringUtil.isEmpty(userEmail.getText()) && StringUtil.isEmail(userEmail.getText())) {
                if (!StringUtil.isEmpty(password.getText()) && password.getText().length() >= 6 && password.getText().length() <= 16) {
                    isInfoCheckPassed = true;
                } else {
                    ToastUtil.show(this, getString(R.string.account_password_error));
                }
            } else {
                ToastUtil.show(this, getString(R.string.account_email_error));
            }
        } else {
            ToastUtil.show(this, getString(R.string.account_nickname_error));
        }

        return isInfoCheckPassed;
    }
}
