/*
 * Lets a user request password reset instructions for an email address, or sign in through WeChat,
 * Weibo or QQ instead. The next button checks the email field, posts it to the reset endpoint and
 * opens CyraRoLoginAfterResetActivity with the same email. A social button starts a two-stage
 * Umeng flow: umAuthListener receives the authorization and then asks for profile data through
 * userInfoListener. That listener sends each platform's map to its own handler, which builds a
 * UserEntity and calls login. On success, login stores the returned client ID, secret, user ID and
 * profile in AppUtil, closes the AccountManager instance, enters the account screen and finishes.
 */
package com.cynofen.app.ui.activity.account;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.view.View;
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
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.account.CyraRoAccountEmailEntity;
import com.cyraro.app.lib.model.account.ThirdPartyLoginRequestEntity;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.DeviceConfig;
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

public class CyraRoFindPasswordActivity extends CyraRoActivity implements View.OnClickListener {

    @BindView(R.id.btn_weibo)
    ImageButton btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageButton btnWeixin;
    @BindView(R.id.btn_qq)
    ImageButton btnQq;
    @BindView(R.id.user_account)
    EditText userAccount;
    @BindView(R.id.user_account_underline)
    View userAccountUnderline;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.weixin_layout)
    RelativeLayout weixinLayout;

    /**
     * Two animators widen and restore the underline under the email field as it gains or loses
     * focus.
     */
    private ObjectAnimator scaleOn;
    private ObjectAnimator scaleBack;
    /**
     * Used only to measure the pixel width of the typed text, at the same text size as the edit
     * field.
     */
    private Paint textPaint = new TextPaint();
    /**
     * Supplies the stored push token under "SR_XG_PUSH_TOKEN", which is sent with every
     * third-party login request.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Set in initData. onClick and onActivityResult use it only when it is non-null.
     */
    private UMShareAPI shareAPI;

    private UserAccountEntity userAccountEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_find_password, true);
        // Binding must come before initData and initView, because both use the bound views.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Authorization flows that return through another activity's result need this forwarding
        // to reach the Umeng callbacks.
        UMShareAPI umShareAPI = shareAPI;
        if (umShareAPI != null) {
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initData() {
        shareAPI = UMShareAPI.get(this);

        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Pre-fills the email field when the launching intent carries one under the same key this
        // screen later forwards on.
        if (getIntent().getStringExtra("PARA_REGISTER_EMAIL_KEY") != null) {
            userAccount.setText(getIntent().getStringExtra("PARA_REGISTER_EMAIL_KEY"));
        }
    }

    private void initView() {
        // A pivot at x=0 makes the underline grow rightward from its left edge instead of from its
        // centre.
        userAccountUnderline.setPivotX(0);
        // Doubles the underline width over 300 ms. scaleBack runs the same change in reverse.
        scaleOn = ObjectAnimator.ofFloat(userAccountUnderline, View.SCALE_X, 1f, 2f);
        scaleOn.setDuration(300);
        scaleBack = ObjectAnimator.ofFloat(userAccountUnderline, View.SCALE_X, 2f, 1f);
        scaleBack.setDuration(300);

        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.account_edit_text_size));
        userAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scaleOn.start();
                } else {
                    // On losing focus, the underline shrinks back only when the text is narrower
                    // than half the field. For a 600 px field, 250 px of text restores it, while
                    // 350 px leaves it doubled.
                    if (userAccount.getText() == null || userAccount.getText() != null
                            && (int) textPaint.measureText(userAccount.getText()
                            .toString()) < userAccount.getWidth() / 2) {
                        scaleBack.start();
                    }
                }
            }
        });

        // The weixin row is shown only when DeviceConfig reports the named package as installed.
        // Otherwise it is removed from the layout.
        weixinLayout.setVisibility(DeviceConfig.appInstalledOrNot(this, "com.tencent.mm") ? View.VISIBLE : View.GONE);
        btnWeixin.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnQq.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        SHARE_MEDIA platform = null;
        if (v.getId() == R.id.btn_weibo) {
            platform = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.btn_qq) {
            platform = SHARE_MEDIA.QQ;
        } else if (v.getId() == R.id.btn_weixin) {
            platform = SHARE_MEDIA.WEIXIN;
        }
        /**begin invoke umeng api**/
        UMShareAPI umShareAPI = shareAPI;
        if (umShareAPI != null) {
            // The global redirect value is set before authorization. Each umAuthListener callback
            // then restores a different value.
            Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
            umShareAPI.doOauthVerify(this, platform, umAuthListener);
            // The progress dialog stays up until one of the Umeng listeners or the platform
            // handlers hides it.
            showProgressDialog();
        }
    }

    @OnClick(R.id.next_btn)
    void nextClicked() {
        // Invalid input stops here, and inputCheck has already shown the email error toast.
        if (isFinishing() || !inputCheck()) {
            return;
        }
        showProgressDialog();

        // The request body is a CyraRoAccountEmailEntity built from the field text. The response
        // is read as a ResponseEntity<String>.
        new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<String>>() {
        }, "/account/send_reset_password_instructions")
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> result) {
                        // The dialog is hidden before the isFinishing check, so it is never left
                        // showing after a late reply.
                        hideProgressDialog();
                        if (isFinishing()) {
                            return;
                        }
                        // Any non-null response counts as success. The entered email is passed on
                        // so the next screen can pre-fill it.
                        if (result != null) {
                            Intent intent = new Intent(CyraRoFindPasswordActivity.this,
                                    CyraRoLoginAfterResetActivity.class);
                            intent.putExtra("PARA_REGISTER_EMAIL_KEY",
                                    userAccount.getText().toString());
                            startActivity(intent);
                            finish();
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideProgressDialog();
                if (isFinishing()) {
                    return;
                }
                // The error text comes straight from the Volley error message.
                ToastUtil.showError(CyraRoFindPasswordActivity.this, volleyError.getMessage());
            }
        }).setRequestInfo(new CyraRoAccountEmailEntity(userAccount.getText().toString())).execute();
    }

    /**
     * 微信登陆回调函数
     */
    private void onWeiXinResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The platform event is sent before the isFinishing check, so it is recorded even when the
        // screen is closing.
        UmengEventUtil.sendLoginPlatformAction(this, "Wechat");
        if (isFinishing()) {
            return;
        }
        hideProgressDialog();
        // openid, nickname and headimgurl must all be present. unionid is passed through as given
        // and may be null.
        if (data != null && data.get("openid") != null
                && data.get("nickname") != null
                && data.get("headimgurl") != null) {
            UserEntity userEntity = new UserEntity(data.get("openid"),
                    data.get("unionid"),
                    data.get("nickname"),
                    data.get("headimgurl"), "weixin",
                    sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
            login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weixin));
        } else {
            ToastUtil.showError(this, getString(R.string.account_wx_login_faile));
        }
    }

    /**
     * 微博登陆回调函数
     */
    private void onWeiboResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {
        UserEntity userEntity = null;
        UmengEventUtil.sendLoginPlatformAction(this, "Sina");
        if (isFinishing()) {
            return;
        }
        hideProgressDialog();
        // Weibo returns the profile as a JSON string under "result", which fastjson parses into a
        // User.
        if (data != null && data.get("result") != null) {
            String result = data.get("result");
            try {
                User user = JSON.parseObject(result, User.class);
                if (user != null) {
                    userEntity = new UserEntity(user.id, user.screen_name,
                            user.profile_image_url, "weibo",
                            sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                }
            } catch (Exception e) {
                // A parse failure leaves userEntity null, and the toast below reports that the
                // login info is missing.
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

    /**
     * QQ登陆回调函数
     */
    private void onQQResponse(SHARE_MEDIA platform, int action, Map<String, String> data) {
        UmengEventUtil.sendLoginPlatformAction(this, "QQ");
        if (isFinishing()) {
            return;
        }
        hideProgressDialog();
        // Only screen_name and profile_image_url are required here. openid is passed through as
        // given.
        if (data != null && data.get("screen_name") != null
                && data.get("profile_image_url") != null) {
            UserEntity userEntity = new UserEntity(data.get("openid"),
                    data.get("screen_name"),
                    data.get("profile_image_url"), "qq",
                    sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
            login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_qq));
        } else {
            ToastUtil.showError(this, getString(R.string.account_login_error));
        }
    }

    /**
     * 第三方登陆
     */
    private void login(UserEntity userEntity, String platForm) {
        if (isFinishing()) {
            return;
        }
        //登录前先把原来用户登录的信息清除
        AppUtil.setUserId(null);
        AppUtil.setClientSecret(null);
        AppUtil.setsClientId(null);

        // Only the user name, display name, logo, platform label and push token from the
        // UserEntity go into the request.
        ThirdPartyLoginRequestEntity requestEntity = new ThirdPartyLoginRequestEntity(
                userEntity.getUserName(),
                userEntity.getDisplayName(),
                userEntity.getLogo(), platForm,
                sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
        new HMACWrapRequest.Builder<>(this,
                new TypeReference<HMACResponseEntity<ProfileUser>>() {
                },
                getString(R.string.net_request_third_party_login))
                .setListener(new HMACRequest.Listener<ProfileUser>() {
                    @Override
                    public void onResponse(HMACResponseEntity<ProfileUser> result) {
                        // Without profile data the response is ignored, and the screen stays open
                        // with the cleared credentials.
                        if (isFinishing() || result == null || result.getResponseData() == null) {
                            return;
                        }
                        // The profile must be stored before setUserBaseEntity, because that call
                        // reads it back through getsProfileUser.
                        AppUtil.setsClientId(result.getResponseData().getLegacy_client_id());
                        AppUtil.setClientSecret(result.getResponseData().getClient_secret());
                        AppUtil.setUserId(result.getResponseData().getId());
                        AppUtil.setsProfileUser(result.getResponseData());
                        AppUtil.setUserBaseEntity(AppUtil.getsProfileUser());
                        //关闭之前的初始化的账户管理信息
                        AccountManager.getInstance().close();
                        AccountUtil.enterAccountScreen(CyraRoFindPasswordActivity.this);
                        finish();
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing()) {
                    return;
                }
                // The server description is shown only if the error message parses into an entity.
                // The screen finishes in either case.
                HMACResponseEntity<String> errorEntity =
                        HMACTool.getErrorResponseEntity(error.getMessage());
                if (errorEntity != null && errorEntity.getDescription() != null) {
                    ToastUtil.show(CyraRoFindPasswordActivity.this, errorEntity.getDescription());
                }
                finish();
            }
        }).setRequestInfo(requestEntity).execute();
    }


    /**
     * begin umeng callback
     **/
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
            // The platform is recorded as the login media after the handler runs, whether or not
            // that handler went on to login.
            AppUtil.setLoginMedia(platform);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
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
     * First stage: after authorization succeeds, it requests the same platform's profile with
     * userInfoListener as the callback.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                shareAPI.getPlatformInfo(CyraRoFindPasswordActivity.this, SHARE_MEDIA.WEIXIN,
                        userInfoListener);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                shareAPI.getPlatformInfo(CyraRoFindPasswordActivity.this, SHARE_MEDIA.SINA,
                        userInfoListener);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                shareAPI.getPlatformInfo(CyraRoFindPasswordActivity.this, SHARE_MEDIA.QQ,
                        userInfoListener);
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
    /**
     * end umeng callback
     **/

    private boolean inputCheck() {
        // Rejects an empty field and any text that StringUtil.isEmail does not accept, showing one
        // toast for both cases.
        if (StringUtil.isEmpty(userAccount.getText()) || !StringUtil.isEmail(userAccount.getText())) {
            ToastUtil.show(this, R.string.account_email_error);
            return false;
        }
        return true;
    }
}
