/*
 * Runs the sign-in screen: an email and password form that posts a signed request to the login
 * endpoint, plus Weibo, QQ and WEIXIN buttons that run an Umeng authorization, fetch the platform
 * profile and post it to the third-party login endpoint. onCreate binds the views through
 * ButterKnife before initData and initView use them. Both login paths clear the stored client id,
 * secret and user id first. On success they store the returned ProfileUser in AppUtil and then
 * either open the account screen or finish. Server errors are parsed with HMACTool and shown as
 * toasts, and a layout listener infers when the soft keyboard opens so the login card can be
 * raised.
 */
package com.cynofen.app.ui.activity.account;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACTool;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnKeyboardVisibilityListener;
import com.cyraro.app.lib.model.account.CyraRoLoginRequestEntity;
import com.cyraro.app.lib.model.account.ThirdPartyLoginRequestEntity;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.util.DeviceConfig;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FixRatioView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.more.SettingActivity;
import com.cynofen.app.util.AccountManager;
import com.cynofen.app.util.AccountUtil;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.sina.model.User;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class CyraRoLoginActivity extends CyraRoActivity implements View.OnClickListener, OnKeyboardVisibilityListener{
    @BindView(R.id.btn_weibo) ImageButton btnWeibo;
    @BindView(R.id.btn_weixin) ImageButton btnWeixin;
    @BindView(R.id.btn_qq) ImageButton btnQq;
    @BindView(R.id.login_btn) Button loginBtn;
    @BindView(R.id.user_style_avatar) CircleImageView userStyleAvatar;
    @BindView(R.id.style_title) FontTextView styleTitleTextView;
    @BindView(R.id.go_register_btn) FontTextView goRegisterBtn;
    @BindView(R.id.weixin_layout) RelativeLayout weixinLayout;
    @BindView(R.id.login_card_container) FrameLayout loginCardContainer;
    @BindView(R.id.cyraro_account_bg) FixRatioView cyraroAccountBg;
    @BindView(R.id.user_name) EditText userName;
    @BindView(R.id.password) EditText password;
    @BindView(R.id.forget_password) FontTextView forgetPassword;
    @BindView(R.id.user_name_underline) View userNameUnderline;
    /**
     * scaleOn doubles the username underline's width and scaleBack returns it to normal. Both
     * animate scaleX over 300 ms around the left pivot set in initView.
     */
    private ObjectAnimator scaleOn, scaleBack;
    private SharedPreferences sharedPreferences;
    private UMShareAPI shareAPI;
    /**
     * These three colors and the header height are read only by updateABSBar.
     */
    private int mToolbarColor, mTransparentColor, mHotMusicColor, mHeaderHeight;
    /**
     * Sized in initView to the edit-text size, so measureText approximates how wide the typed
     * username is drawn.
     */
    private Paint textPaint = new TextPaint();
    /**
     * This is null until onCreateOptionsMenu runs, and updateABSBar does nothing while it is null.
     */
    private MenuItem mSettingMenuItem;
    /**
     * Read from the launching intent in initData.
     */
    private boolean showAccountAfterLogin = false;
    private UserAccountEntity userAccountEntity;
    @BindView(R.id.toolbar_title) TextView mToolbarTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_login, true);
        // Must run before initView, which uses the bound fields. The generated binder also wires
        // the login, register and forgot-password click handlers here.
        ButterKnife.bind(this);

        // Registering here is what lets AccountManager.close shut this screen from the login flows
        // below.
        AccountManager.getInstance().addActivity(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the avatar and title follow whatever AppUtil holds at that
        // moment. A null or empty style name leaves the title unchanged.
        if(AppUtil.getLocalMusicStyle() != null){
            PicassoUtil.load(this,AppUtil.getLocalMusicStyle().getAvatar())
                    .into(userStyleAvatar);
        }
        if(AppUtil.getStyleName() != null && !TextUtils.isEmpty(AppUtil.getStyleName())){
            styleTitleTextView.setText(AppUtil.getStyleName());
        }
    }

    @Override
    public void finish() {
        // Any way out after a login (here, or register/reset screens closing it through
        // AccountManager) reports RESULT_OK, so the action that waited in loginCheck goes on;
        // an action that waited in AccountUtil goes on too.
        if (AppUtil.isLogin()) {
            setResult(RESULT_OK);
        }
        super.finish();
        // This is called whether or not a login happened.
        AccountUtil.onLoginClosed();
        // Slides this screen out to the left while the screen beneath holds still.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareAPI != null) {
            // The Umeng SDK finishes an authorization through the activity result, so this
            // forwarding is what lets umAuthListener receive the outcome for platforms that return
            // this way.
            shareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        // Kept so that updateABSBar can tint the settings icon.
        mSettingMenuItem = menu.findItem(R.id.action_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            intentToSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initData(){
        shareAPI = UMShareAPI.get(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Decides whether a successful login opens CyraRoAweSomeAccountActivity or just closes this
        // screen.
        showAccountAfterLogin = getIntent().getBooleanExtra("PARA_SHOW_ACCOUNT_AFTER_LOGIN", false);
    }

    private void initView(){
        // The toolbar color and the hot-music color read the same resource, so the two start out
        // equal.
        mToolbarColor = getResources().getColor(
                R.color.hot_music_color);
        mTransparentColor = getResources().getColor(R.color.transparent);
        mHotMusicColor = getResources().getColor(R.color.hot_music_color);

        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.style_logo_layout_height);

        // A pivot at x 0 makes the underline grow to the right from its left edge instead of from
        // its center.
        userNameUnderline.setPivotX(0);
        scaleOn = ObjectAnimator.ofFloat(userNameUnderline, View.SCALE_X, 1, 2);
        scaleOn.setDuration(300);
        scaleBack = ObjectAnimator.ofFloat(userNameUnderline, View.SCALE_X, 2, 1);
        scaleBack.setDuration(300);
        // Set to the edit text size so that measureText below gives a width comparable to the
        // field's width.
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.account_edit_text_size));
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus is lost with a field 600 px wide, text measuring 250 px is under half
                // the width (300) and the underline shrinks back, while text measuring 350 px
                // keeps it doubled. Empty text measures 0, so the underline shrinks.
                if(hasFocus){
                    scaleOn.start();
                }
                else if(userName.getText() == null ||
                        (int)textPaint.measureText(userName.getText().toString()) < userName.getWidth() / 2){
                    scaleBack.start();
                }
            }
        });

        // The WEIXIN row is shown only when DeviceConfig reports the named package as installed;
        // otherwise it is GONE and takes no space.
        weixinLayout.setVisibility(DeviceConfig.appInstalledOrNot(this,"com.tencent.mm")?View.VISIBLE:View.GONE);
        // These three buttons route to onClick, which starts the platform authorization.
        btnWeixin.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnQq.setOnClickListener(this);

        password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // One Enter press sends both a down and an up event, so checking ACTION_DOWN keeps
                // it from logging in twice. Returning false leaves the key to the field's default
                // handling.
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
                    onLoginClicked();
                }
                return false;
            }
        });
        // The email that saveUserEmail cached after the last accepted password login is prefilled,
        // with the cursor placed after it.
        String email = sharedPreferences.getString("CACHE_USER_EMAIL_KEY", null);
        if(!StringUtil.isEmpty(email)){
            userName.setText(email);
            userName.setSelection(userName.getText().length());
        }

        // ScreenUtil enlarges the register link's touch area by 12 on each side.
        ScreenUtil.expandViewTouchDelegate(goRegisterBtn, 12, 12, 12, 12);

        password.setTypeface(userName.getTypeface());
        // Focus goes to the password field, which leaves the username field unfocused so its
        // underline starts at normal width.
        password.requestFocus();
        // Attached after setContentView, so the content root already has the child that the
        // listener watches.
        setKeyboardListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only the opening of the keyboard is handled. The card's top is raised by a quarter of
        // its height; for example, a 400 px card at top 600 moves to 500.
        if (visible) {
            loginCardContainer.setTop(loginCardContainer.getTop() - loginCardContainer.getHeight() / 4);
        }
    }

    /**
     * Watches every global layout of the content view's first child and infers keyboard visibility
     * from how much of the root view the visible window frame leaves out. The listener is called
     * only when that inference flips.
     */
    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener) {
        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final int DefaultKeyboardDP = 100;

            // Lollipop includes button bar in the root. Add height of button bar (48dp) to maxDiff
            private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

            private final Rect r = new Rect();

            // Starts false, so layouts with the keyboard hidden report nothing until it first
            // opens.
            private boolean wasOpened;

            @Override
            public void onGlobalLayout() {
                // The threshold is 148 dp on API 21 and later, which is 444 px at density 3. With
                // a 1920 px root and a visible frame from 0 to 1000, the difference of 920 counts
                // as shown.
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, activityRootView.getResources().getDisplayMetrics());
                activityRootView.getWindowVisibleDisplayFrame(r);

                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // Layout passes that do not change the inferred state are skipped, so the listener
                // receives alternating true and false calls.
                if (isShown == wasOpened) {
                    LogUtil.e("Keyboard state", "Ignoring global layout change...");
                    return;
                }

                wasOpened = isShown;
                listener.onVisibilityChanged(isShown);
            }
        });
    }

    /**
     * Tints the toolbar by scroll offset. From 0 to mHeaderHeight, colors are blended by alpha =
     * scrollY / mHeaderHeight; for example, a 200 px header at scrollY 50 gives 0.25. Below 0, the
     * bar and title turn transparent, and beyond the header the bar takes the full toolbar color
     * and the title the hot-music color.
     */
    private void updateABSBar(int scrollY) {
        if (mSettingMenuItem != null) {
            int parallaxColor = mToolbarColor;
            int parallaxHeight = mHeaderHeight;
            if (scrollY >= 0 && scrollY <= parallaxHeight) {
                // Parallax
                float alpha = (float) scrollY / parallaxHeight;
                // Gradual color transition
                int blendedParallaxColor = ColorUtils.blendColors(
                        parallaxColor, mTransparentColor, alpha);
                mToolbar.setBackgroundColor(blendedParallaxColor);
                // Update color of other items
                int actionBarTextColorStart = ColorUtils.blendColors(
                        mHotMusicColor,
                        mToolbarColor,
                        alpha);
                Drawable navDrawable = mToolbar.getNavigationIcon();
                if (navDrawable != null) {
                    // SRC_IN replaces each icon's color with the blended tint while keeping its
                    // shape.
                    navDrawable.setColorFilter(actionBarTextColorStart, PorterDuff.Mode.SRC_IN);
                }
                Drawable settingDrawable = mSettingMenuItem.getIcon();
                if (settingDrawable != null) {
                    settingDrawable.setColorFilter(actionBarTextColorStart, PorterDuff.Mode.SRC_IN);
                }

                int actionBarTextColor = ColorUtils.blendColors(
                        mHotMusicColor,
                        mTransparentColor, /* Clear */
                        alpha);
                mToolbarTitleTextView.setTextColor(actionBarTextColor);

            } else if (scrollY < 0) {
                mToolbar.setBackgroundColor(mTransparentColor);
                mToolbarTitleTextView.setTextColor(mTransparentColor);
            } else {
                mToolbar.setBackgroundColor(parallaxColor);
                mToolbarTitleTextView.setTextColor(mHotMusicColor);
            }

        }
    }

    @OnClick(R.id.go_register_btn)
    void onRegisterClicked(){
        Intent intent = new Intent(this, CyraRoRegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.forget_password)
    void forgetPasswordClicked(){
        // Both branches register this screen with AccountManager and open
        // CyraRoFindPasswordActivity. Only a username that passes StringUtil.isEmail is sent along
        // as the email extra.
        if(!StringUtil.isEmpty(userName.getText()) && StringUtil.isEmail(userName.getText())){
            AccountManager.getInstance().addActivity(this);
            Intent intent = new Intent(this, CyraRoFindPasswordActivity.class);
            intent.putExtra("PARA_REGISTER_EMAIL_KEY", userName.getText().toString());
            startActivity(intent);
        }
        else {
            AccountManager.getInstance().addActivity(this);
            Intent intent = new Intent(this, CyraRoFindPasswordActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.login_btn)
    void onLoginClicked(){

        // inputCheck has already shown its toast when it returns false, so nothing else happens in
        // that case.
        if(inputCheck()){
            // Because the stored id, secret and client id are cleared, only a successful response
            // below puts credentials back, and a failed attempt leaves none from an earlier
            // session.
            AppUtil.setUserId(null);
            AppUtil.setClientSecret(null);
            AppUtil.setsClientId(null);
            showProgressDialog();

            UmengEventUtil.sendCounterEvent(this, "Login");
            UmengEventUtil.sendLoginPlatformAction(this, "CyraRo");

            // The push token saved under SR_XG_PUSH_TOKEN goes with the credentials; it is null
            // when none was saved.
            CyraRoLoginRequestEntity cyraRoLoginRequestEntity = new CyraRoLoginRequestEntity(userName.getText().toString(), password.getText().toString()
                    , sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
            // The anonymous TypeReference keeps the full generic type, so fastjson can parse the
            // body into HMACResponseEntity<ProfileUser>.
            new HMACWrapRequest.Builder<ProfileUser>(
                    this, new TypeReference<HMACResponseEntity<ProfileUser>>(){}, getString(R.string.net_request_login))
                    .setListener(new HMACRequest.Listener<ProfileUser>() {
                        @Override
                        public void onResponse(HMACResponseEntity<ProfileUser> response) {
                            // If the screen is already finishing, the response is dropped without
                            // hiding the dialog. A response with no data only hides the dialog.
                            if(!isFinishing() ){
                                hideProgressDialog();
                                if(response.getResponseData() != null){
                                    // The email is cached only here, after the server has accepted
                                    // it.
                                    saveUserEmail(userName.getText().toString());

                                    AppUtil.setsClientId(response.getResponseData().getLegacy_client_id());
                                    AppUtil.setClientSecret(response.getResponseData().getClient_secret());
                                    AppUtil.setUserId(response.getResponseData().getId());
                                    AppUtil.setsProfileUser(response.getResponseData());
                                    // setUserBaseEntity reads back the profile stored on the line
                                    // before, so these two calls must stay in this order.
                                    AppUtil.setUserBaseEntity(AppUtil.getsProfileUser());

                                    // With showAccountAfterLogin set, the account screen opens;
                                    // otherwise this screen finishes. AccountManager.close runs in
                                    // both branches.
                                    if(showAccountAfterLogin){
                                        Intent intent = new Intent(CyraRoLoginActivity.this, CyraRoAweSomeAccountActivity.class);
                                        startActivity(intent);
                                        AccountManager.getInstance().close();
                                    }
                                    else {
                                        finish();
                                        AccountManager.getInstance().close();
                                    }
                                }

                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The dialog is hidden for every error. The body is parsed only when
                            // the error carries a message, and a null parse result shows nothing.
                            hideProgressDialog();
                            if(error != null && error.getMessage() != null){
                                HMACResponseEntity<String> hmacResponseEntity = HMACTool.getErrorResponseEntity(error.getMessage());
                                if(hmacResponseEntity != null){
                                    if(hmacResponseEntity.getDescription() != null){
                                        ToastUtil.show(CyraRoLoginActivity.this, hmacResponseEntity.getDescription());
                                    }

                                    // An unactivated-email error code sends the user to
                                    // CyraRoConfirmEmailActivity with the typed email, then closes
                                    // the registered screens and this one.
                                    if(getString(R.string.net_request_code_email_un_activated).equals(hmacResponseEntity.getErrorCode())){
                                        Intent intent = new Intent(CyraRoLoginActivity.this, CyraRoConfirmEmailActivity.class);
                                        intent.putExtra("PARA_REGISTER_EMAIL_KEY", userName.getText().toString());
                                        startActivity(intent);
                                        AccountManager.getInstance().close();
                                        finish();
                                    }

                                }
                            }
                        }
                    }).setRequestInfo(cyraRoLoginRequestEntity).execute();
        }
    }

    /**
     * Looks up the default preferences again rather than using the field. apply writes to storage
     * in the background.
     */
    private void saveUserEmail(String userEmail){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.edit().putString("CACHE_USER_EMAIL_KEY", userEmail).apply();
    }

    private boolean inputCheck(){
        boolean verification = false;
        // The email is checked first, so with both fields empty only the email error shows. For
        // example, "abc" fails isEmail, and a valid email with an empty password shows the
        // password error.
        if(StringUtil.isEmpty(userName.getText()) || !StringUtil.isEmail(userName.getText())){
            ToastUtil.showError(this, R.string.account_email_error);
        }
        else if(StringUtil.isEmpty(password.getText())){
            ToastUtil.showError(this, R.string.account_password_null);
        }
        else {
            verification = true;
        }

        return verification;
    }

    /**
     * 调用第三方授权登录控件
     */
    @Override
    public void onClick(View v) {
        // In this class only the three platform buttons register this activity as their click
        // listener, so one of the branches below matches.
        SHARE_MEDIA shareMedia = null;

        if(v.getId() == R.id.btn_weibo) {
            shareMedia = SHARE_MEDIA.SINA;
        }
        else if(v.getId() == R.id.btn_qq){
            shareMedia = SHARE_MEDIA.QQ;
        }
        else if(v.getId() == R.id.btn_weixin){
            shareMedia = SHARE_MEDIA.WEIXIN;
        }

        if(shareAPI != null){
            // The redirect is switched for the authorization and set back in each umAuthListener
            // callback.
            Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
            // The dialog stays up through both the authorization and the profile fetch; the later
            // callbacks hide it.
            shareAPI.doOauthVerify(this, shareMedia, umAuthListener);
            showProgressDialog();
        }
    }
    /**
     * This is the second stage. It receives the platform profile map from getPlatformInfo and
     * hands it to that platform's handler. The login media is recorded after the handler runs, or
     * cleared on error or cancel.
     */
    private UMAuthListener userInfoListener = new UMAuthListener () {
        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
            if(shareMedia.equals(SHARE_MEDIA.WEIXIN)){
                onWeiXinResponse(shareMedia, i, map);
            }
            else if(shareMedia.equals(SHARE_MEDIA.SINA)){
                onWeiboResponse(shareMedia, i, map);
            }
            else if(shareMedia.equals(SHARE_MEDIA.QQ)){
                onQQResponse(shareMedia, i, map);
            }
            AppUtil.setLoginMedia(shareMedia);
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
            hideProgressDialog();
            AppUtil.setLoginMedia(null);
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int i) {
            hideProgressDialog();
            AppUtil.setLoginMedia(null);
        }
    };

    /**
     * 授权成功的回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * 授权成功的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param data     用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Each branch requests the profile of the platform just authorized, and
            // userInfoListener receives it.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                shareAPI.getPlatformInfo(CyraRoLoginActivity.this, SHARE_MEDIA.WEIXIN, userInfoListener);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                shareAPI.getPlatformInfo(CyraRoLoginActivity.this, SHARE_MEDIA.SINA, userInfoListener);
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                shareAPI.getPlatformInfo(CyraRoLoginActivity.this, SHARE_MEDIA.QQ, userInfoListener);
            }
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }

        /**
         * 授权失败的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgressDialog();
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }

        /**
         * 授权取消的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgressDialog();
            Config.REDIRECT_URL = "http://sns.whalecloud.com";
        }
    };
    /**
     * wei xin login callback
     */
    private void onWeiXinResponse(SHARE_MEDIA platform, int action, Map<String, String> data){
        // The platform event is sent before the isFinishing check, so it is counted even when the
        // screen is closing.
        UmengEventUtil.sendLoginPlatformAction(this, "Wechat");
        if(!isFinishing()){
            hideProgressDialog();
            // openid, nickname and headimgurl are required; unionid may be missing and is passed
            // on as it is.
            if(data != null && data.get("openid") != null && data.get("nickname") != null && data.get("headimgurl") != null){
                UserEntity userEntity = new UserEntity(data.get("openid"), data.get("unionid"), data.get("nickname"), data.get("headimgurl"), "weixin"
                        ,sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weixin));
            }
            else {
                ToastUtil.showError(this, getString(R.string.account_wx_login_faile));
            }
        }
    }

    private void onWeiboResponse(SHARE_MEDIA platform, int action, Map<String, String> data){
        UmengEventUtil.sendLoginPlatformAction(this, "Sina");

        if(!isFinishing()){
            hideProgressDialog();
            UserEntity userEntity = null;
            // Weibo delivers its profile as a JSON string under result, which fastjson parses into
            // User. A parse failure is caught and leaves userEntity null, which shows the
            // info-missing toast instead of the generic login error.
            if (data != null && data.get("result") != null) {
                String responseData = data.get("result");
                try {
                    User weibo = JSON.parseObject(responseData, User.class);
                    if(weibo != null){
                        userEntity = new UserEntity(weibo.id, weibo.screen_name, weibo.profile_image_url, "weibo",
                                sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(userEntity != null){
                    login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_weibo));
                }
                else {
                    ToastUtil.showError(this, getString(R.string.third_party_login_info_null));
                }
            }
            else {
                ToastUtil.showError(this, getString(R.string.account_login_error));
            }
        }
    }


    private void onQQResponse(SHARE_MEDIA platform, int action, Map<String, String> data){
        UmengEventUtil.sendLoginPlatformAction(this, "QQ");

        // Only screen_name and profile_image_url are required, and openid is passed even when it
        // is absent. On the success path the dialog is left up here; login's response or error
        // listener hides it.
        if(!isFinishing()){

            if(data != null && data.get("screen_name") != null && data.get("profile_image_url") != null){
                UserEntity userEntity = new UserEntity(data.get("openid"), data.get("screen_name"), data.get("profile_image_url"), "qq",
                        sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                login(userEntity, getString(R.string.cyraro_awesome_account_login_platform_qq));
            }
            else {
                hideProgressDialog();
                ToastUtil.showError(this, getString(R.string.account_login_error));
            }
        }
    }

    /**
     * Posts a third-party login for a non-null entity while the screen is still live. platForm is
     * one of the three platform strings, and it also decides which id is sent.
     */
    private void login(UserEntity userEntity, final String platForm){
        if(!isFinishing() && userEntity != null){
            // Credentials are cleared here in the same way as in the password login.
            AppUtil.setUserId(null);
            AppUtil.setClientSecret(null);
            AppUtil.setsClientId(null);

            ThirdPartyLoginRequestEntity thirdPartyLoginRequestEntity;
            // For WEIXIN the request is keyed by the union id, with getUserName sent as extra
            // data. The other platforms send getUserName as the key.
            if(getString(R.string.cyraro_awesome_account_login_platform_weixin).equals(platForm)){
                thirdPartyLoginRequestEntity = new ThirdPartyLoginRequestEntity(userEntity.getUnionid(),
                        userEntity.getDisplayName(), userEntity.getLogo(), platForm,
                        sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
                thirdPartyLoginRequestEntity.setExtraData(userEntity.getUserName());
            }
            else {
                thirdPartyLoginRequestEntity = new ThirdPartyLoginRequestEntity(userEntity.getUserName(),
                        userEntity.getDisplayName(),userEntity.getLogo(), platForm,
                        sharedPreferences.getString("SR_XG_PUSH_TOKEN", null));
            }

            new HMACWrapRequest.Builder<ProfileUser>(
                    this, new TypeReference<HMACResponseEntity<ProfileUser>>(){},
                    getString(R.string.net_request_third_party_login))
                    .setListener(new HMACRequest.Listener<ProfileUser>() {
                        @Override
                        public void onResponse(HMACResponseEntity<ProfileUser> response) {
                            // This handler does not check isFinishing, and a response without data
                            // only hides the dialog.
                            hideProgressDialog();
                            if(response != null && response.getResponseData() != null){
                                AppUtil.setsClientId(response.getResponseData().getLegacy_client_id());
                                AppUtil.setClientSecret(response.getResponseData().getClient_secret());
                                AppUtil.setUserId(response.getResponseData().getId());
                                AppUtil.setsProfileUser(response.getResponseData());
                                AppUtil.setUserBaseEntity(AppUtil.getsProfileUser());

                                // Here finish runs in both cases, after AccountManager.close when
                                // the account screen is opened.
                                if(showAccountAfterLogin){
                                    Intent intent = new Intent(CyraRoLoginActivity.this, CyraRoAweSomeAccountActivity.class);
                                    startActivity(intent);
                                    AccountManager.getInstance().close();

                                }
                                finish();

                            }

                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideProgressDialog();
                            // A parsable description is shown as a toast, and a TimeoutError also
                            // shows the time-out hint, but only when the error carries a message.
                            // Any exception while parsing is caught and printed, so the callback
                            // returns normally.
                            try{
                                if(error != null && error.getMessage() != null){
                                    HMACResponseEntity<String> hmacResponseEntity = HMACTool.getErrorResponseEntity(error.getMessage());
                                    if(hmacResponseEntity != null && hmacResponseEntity.getDescription() != null){
                                        ToastUtil.show(CyraRoLoginActivity.this, hmacResponseEntity.getDescription());
                                    }

                                    if(error instanceof TimeoutError){
                                        ToastUtil.show(CyraRoLoginActivity.this, R.string.request_time_out_error_hint);
                                    }
                                }
                            }
                            catch (JSONException e){
                                e.printStackTrace();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }).setRequestInfo(thirdPartyLoginRequestEntity).execute();
        }
    }

    /**
     * Opens the settings screen sliding in from the right while this screen holds still.
     */
    private void intentToSettings(){
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }
}
