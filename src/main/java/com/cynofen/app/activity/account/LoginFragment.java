/*
 * Third-party login screen: Weibo or QQ authorizes the user and returns profile data, which is
 * packed into a UserEntity and posted to the platform-login endpoint. On success the returned
 * client id is stored and the user is published app-wide. loginPlatform records which SDK started
 * authorization, so onActivityResult forwards the result to that SDK only and then clears it.
 * Progress is shown when a login starts and hidden on cancel, on error, or once profile data
 * arrives. After success, loginType decides between asking the switch listener for another screen
 * and finishing the host with RESULT_OK.
 */
package com.cynofen.app.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HotMusicRequest;
import com.cyraro.app.lib.listener.OnFragmentSwitchListener;
import com.cyraro.app.lib.model.account.UserEntity;
import com.cyraro.app.lib.model.account.UserResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;
import com.cyraro.app.lib.sina.UsersAPI;
import com.cyraro.app.lib.sina.model.ErrorInfo;
import com.cyraro.app.lib.sina.model.User;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.activity.musicscan.MusicScanActivity;
import com.cynofen.app.app.CyraRoApplication;
import com.cynofen.app.base.CyraRoFragment;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.squareup.picasso.Picasso;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class LoginFragment extends CyraRoFragment implements WeiboAuthListener {

    /**
     * Bound to R.id.style_imageview by the injector; Picasso loads the style tag image into it.
     */
    ImageView styleImage;

    /**
     * Kept as a field because onActivityResult must forward QQ results to the same instance
     * created in loginWithQQ.
     */
    Tencent tencent;

    /**
     * May stay null; a successful login with loginType 0 then switches nowhere.
     */
    OnFragmentSwitchListener switchListener;

    // 0: switch to the next screen after login, 1: return the result to the calling activity
    int loginType = 0;

    /**
     * Style item currently shown; p() compares it by id to decide whether to reload the image.
     */
    private StyleCheckItemEntity styleCheckItem;

    // Platform whose authorization is pending: 0 Weibo, 1 QQ, -1 none
    private int loginPlatform = -1;

    /**
     * Held so onActivityResult can pass the Weibo result back through authorizeCallBack.
     */
    private SsoHandler ssoHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void d(Bundle savedInstanceState) {

        super.d(savedInstanceState);

        // A missing arguments bundle or key leaves loginType at 0.
        if (getArguments() != null) {
            loginType = getArguments().getInt("PARA_LOGIN_TYPE_KEY", 0);
        }

        styleCheckItem = CyraRoApplication.getStyleCheckItem();
        loadStyleImage(styleCheckItem);

    }

    @Override
    public void p() {
        super.p();

        StyleCheckItemEntity checkItem = CyraRoApplication.getStyleCheckItem();

        // Reloads only when the app-wide item exists and has a different id from the shown one; if
        // it became null, the old image stays.
        if (checkItem != null && (styleCheckItem == null || styleCheckItem.getId() != checkItem.getId())) {
            styleCheckItem = checkItem;
            loadStyleImage(styleCheckItem);
        }
    }

    private void loadStyleImage(StyleCheckItemEntity styleCheckItemEntity) {
        if (styleCheckItemEntity != null) {
            Picasso.with(getActivity()).load(styleCheckItemEntity.getTagImage()).into(styleImage);
        }
    }

    void openScanner() {

        Intent intent = new Intent(getActivity(), MusicScanActivity.class);
        intent.putExtra("PARA_SCAN_TYPE_KEY", 2);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);

    }

    void loginWithWeibo() {
        showProgress();
        // Set before authorize so the result arriving in onActivityResult is routed to ssoHandler.
        loginPlatform = 0;

        WeiboAuth mWeiboAuth = new WeiboAuth(getActivity(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        ssoHandler = new SsoHandler(getActivity(), mWeiboAuth);
        // This fragment is the listener; progress is hidden on cancel, on exception, on an invalid
        // token, or after the user lookup answers.
        ssoHandler.authorize(this);

    }

    void loginWithQQ() {

        showProgress();

        loginPlatform = 1;
        // A new instance is created on every QQ login and replaces the previous one in the field.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        tencent.a(getActivity(), "all", new IUiListener() {

            @Override
            public void onError(UiError error) {
                if (isFragmentAlive()) {
                    hideProgress();
                    ToastUtil.show(getActivity(), a(R.string.account_login_error));
                }

            }

            @Override
            public void onComplete(Object result) {
                if (isFragmentAlive()) {
                    if (result != null && result instanceof JSONObject) {
                        JSONObject object = (JSONObject) result;

                        final UserEntity userEntity = new UserEntity();
                        // The QQ openid becomes the user name; the profile callback below adds
                        // logo, nickname and platform to this same captured entity.
                        userEntity.setUserName(object.optString("openid"));

                        UserInfo userInfo = new UserInfo(getActivity(), tencent.getQQToken());
                        userInfo.a(new IUiListener() {

                            @Override
                            public void onError(UiError error) {
                                if (isFragmentAlive()) {
                                    hideProgress();
                                    ToastUtil.show(getActivity(), a(R.string.account_login_error));
                                }

                            }

                            @Override
                            public void onComplete(Object info) {
                                // If the profile is not a JSONObject, no login request is sent and
                                // only the progress is hidden.
                                if (info != null && info instanceof JSONObject) {

                                    JSONObject object = (JSONObject) info;

                                    userEntity.setLogo(object.optString("figureurl_2"));
                                    userEntity.setLoginPlatformType("qq");
                                    userEntity.setDisplayName(object.optString("nickname"));
                                    loginByPlatform(userEntity);
                                }
                                // Runs once loginByPlatform returns, so progress is hidden before
                                // the server's reply arrives.
                                hideProgress();
                            }

                            @Override
                            public void onCancel() {
                                hideProgress();
                            }
                        });

                    } else {
                        // A null or non-JSONObject first result counts as a login error.
                        hideProgress();
                        ToastUtil.show(getActivity(), a(R.string.account_login_error));
                    }
                }

            }

            @Override
            public void onCancel() {
                if (isFragmentAlive()) {
                    hideProgress();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFragmentAlive()) {
            // Routes the result to the SDK recorded by the last login call; -1 or any other value
            // forwards nothing.
            switch (loginPlatform) {
                case 1:
                    if (tencent != null) {
                        tencent.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 0:
                    if (ssoHandler != null) {
                        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                    }
                    break;
            }
            // Cleared after one result so later activity results are not forwarded; while the
            // fragment is not alive the value is kept.
            loginPlatform = -1;
        }
    }

    public void setSwitchListener(OnFragmentSwitchListener onFragmentSwitchListener) {
        switchListener = onFragmentSwitchListener;
    }

    /**
     * Posts the entity as request parameters to the platform-login endpoint; nothing is sent once
     * the fragment is no longer alive.
     */
    private void loginByPlatform(final UserEntity userEntity) {

        if (isFragmentAlive()) {
            new HotMusicRequest.Builder<UserResponseEntity>(getActivity(), new TypeReference<ResponseEntity<UserResponseEntity>>() {
            }, "https://mobile.app.example/api/v1/login_by_other_plateform").setListener(new HotMusicRequest.Listener<UserResponseEntity>() {
                @Override
                public void onResponse(ResponseEntity<UserResponseEntity> response) {
                    if (isFragmentAlive() && response != null) {
                        userEntity.setClientId(response.getResponseData().getClientID());
                        CyraRoApplication.setUserEntity(userEntity);

                        // 0 asks the switch listener for screen 17; 1 finishes the host with
                        // RESULT_OK; any other value stores the user and stays.
                        switch (loginType) {
                            case 0:
                                if (switchListener != null) {
                                    switchListener.onFragmentSwitch(17, null);
                                }
                                break;
                            case 1:

                                Activity activity = getActivity();
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();

                                break;
                        }
                    }
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isFragmentAlive()) {
                        // On a network error the host activity is finished first, then the error
                        // toast is shown.
                        getActivity().finish();
                        ToastUtil.show(getActivity(), a(R.string.account_login_error));
                    }
                }
            }).setParams(userEntity).build();
        }

    }

    @Override
    public void onCancel() {
        hideProgress();

    }

    @Override
    public void onWeiboException(WeiboException e) {
        hideProgress();
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        // An invalid session ends the attempt here; a valid one keeps progress shown until
        // fetchWeiboUser answers.
        if (mAccessToken.isSessionValid()) {
            fetchWeiboUser(mAccessToken);
        } else {
            hideProgress();
        }
    }

    private void fetchWeiboUser(Oauth2AccessToken mAccessToken) {
        // Long.parseLong throws NumberFormatException if this string is not a decimal number.
        long uid = Long.parseLong(mAccessToken.b());
        UsersAPI mUsersAPI = new UsersAPI(getActivity(), "YOUR_WEIBO_APP_KEY", mAccessToken);
        mUsersAPI.showUser(uid, new RequestListener() {
            @Override
            public void onComplete(String response) {
                // An empty response skips login without a toast; progress is still hidden below.
                if (!TextUtils.isEmpty(response)) {
                    User user = User.parse(response);
                    if (user != null) {
                        UserEntity entity = new UserEntity(user.id, user.name, user.avatar, "weibo");
                        loginByPlatform(entity);
                    } else {
                        // When parsing yields no user, the raw response text is shown instead.
                        ToastUtil.show(getActivity(), response);
                    }
                }
                hideProgress();
            }

            @Override
            public void onWeiboException(WeiboException e) {
                hideProgress();
                ErrorInfo info = ErrorInfo.parse(e.getMessage());
                ToastUtil.show(getActivity(), info.toString());
            }
        });
    }
}
