/*
 * Shows a web login page in a WebView and passes the logged-in user on to the next scan step. Once
 * the activity is created, a loading view fades in. Half a second later, initWebView enables
 * JavaScript and DOM storage, installs a bridge named AndroidCallBack and a client that injects
 * window.UserSystem after each page finishes, and then loads the page. When the page calls
 * UserSystem.setUserInfo, the JSON is parsed into a TTDTUserEntity and handed to switchToNext as
 * step 2. Retry reloads the page behind the loading view, and showContent fades the WebView in and
 * the loading view out.
 */
package com.cynofen.app.ui.fragment.musicscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cyraro.app.lib.model.ttdt.TTDTUserEntity;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.MaterialDialog;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoScanFragment;

import java.util.HashMap;
import java.util.Map;

public class NetWorkLoginFragment extends CyraRoScanFragment {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.empty_layout)
    FrameLayout mEmptyLayout;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.loading_view)
    LinearLayout mLoadingView;
    /**
     * Fade length for the loading view. It is read from resources in onActivityCreated and stays
     * zero until then.
     */
    private int mAnimDuration;
    /**
     * Milliseconds between showing the loading view and setting up and loading the WebView.
     */
    private static final int URL_LOADING_DELAY = 500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_net_work_login, container, false);
        // Must run here because onActivityCreated uses mWebView and the layouts bound by this
        // call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before showLoadingView, since animLoading uses it as the fade duration.
        mAnimDuration = getResources().getInteger(R.integer.animation_long);
        showLoadingView();
        // Runs the WebView setup on the main thread 500 ms later, after the loading fade has
        // already started.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initWebView();
            }
        }, URL_LOADING_DELAY);
    }

    @OnClick(R.id.btn_retry)
    public void onRetryClicked() {
        // Only issues a fresh load; the bridge and clients installed by initWebView stay in place.
        showLoadingView();
        showWebPage();
    }

    /**
     * GONE rather than INVISIBLE, so the web content takes no space while loading.
     */
    public void hideContent() {
        mWebView.setVisibility(View.GONE);
    }

    /**
     * Called 400 ms after each page finishes. The WebView is restored through
     * AnimatorUtil.fadeView and the loading view fades out.
     */
    public void showContent() {
        AnimatorUtil.fadeView(mWebView, 0);
        hideLoadingView();
    }


    private void initWebView() {

        // Uses ScreenUtil's static screen size so the WebView covers at least the screen before
        // any content arrives.
        mWebView.setMinimumHeight(ScreenUtil.sScreenHeight);
        mWebView.setMinimumWidth(ScreenUtil.sScreenWidth);
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the injected UserSystem object and the bridge call to run at
        // all.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Page scripts can see only methods marked @JavascriptInterface, so loginSuccess is what
        // the page reaches as AndroidCallBack.loginSuccess.
        mWebView.addJavascriptInterface(new JsInterFace() {
            @JavascriptInterface
            public void loginSuccess(String user) {
                // user must be a JSON object; fastjson maps its fields onto TTDTUserEntity.
                TTDTUserEntity ttdtUserEntity = JSON.parseObject(user, TTDTUserEntity.class);
                getStyleFromNetWork(ttdtUserEntity);
            }
        }, "AndroidCallBack");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lets the page hand the logged-in user back through the AndroidCallBack bridge
                String jsString = "javascript: window.UserSystem={\n" +
                        "  setUserInfo: function(result) {" +
                        "    AndroidCallBack.loginSuccess(result);}\n" +
                        "}\n";
                // A javascript: URL runs the script in the current page instead of navigating
                // away.
                mWebView.loadUrl(jsString);
                // Waits 400 ms after the page finishes before the WebView is faded in.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showContent();
                    }
                }, 400);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // The SSL load never goes on over an invalid certificate: it stays paused until the
                // dialog's button cancels it. The dialog is shown only while the fragment is active;
                // otherwise the load is cancelled at once.
                MaterialDialog mMaterialDialog = new MaterialDialog(getActivity())
                        .setTitle(R.string.error_ssl_cert_invalid);
                if (isFragmentActive()) {
                    mMaterialDialog.setNegativeButton(R.string.error_ssl_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.cancel();
                        }
                    }).setCanceledOnTouchOutside(false);
                    mMaterialDialog.show();
                } else {
                    handler.cancel();
                }

            }
        });
        // The first load starts only after the clients and bridge are installed, so its
        // onPageFinished already has them.
        showWebPage();
    }

    private void getStyleFromNetWork(TTDTUserEntity ttdtUserEntity) {
        // Hands the parsed user to switchToNext with step number 2.
        switchToNext(2, ttdtUserEntity);
    }

    private void showWebPage() {
        Map<String, String> header = new HashMap<>();
        // loadUrl sends extra headers only with this request; links followed inside the page do
        // not carry them.
        header.put("IN-APP-WEBVIEW", "nobanner");
        String url = "https://api.service.example/app/";
        mWebView.loadUrl(url, header);
    }

    public void showLoadingView() {
        // Hides the WebView and both layouts so that only the loading view remains.
        hideContent();
        animLoading(true);
        mEmptyLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    private void animLoading(final boolean show) {
        // Sets the start alpha explicitly so each fade covers its full range. For example, showing
        // always goes from 0 to 1, even if an earlier fade stopped half way.
        mLoadingView.setAlpha(show ? 0f : 1f);
        mLoadingView.animate().alpha(show ? 1f : 0f)
                .setDuration(mAnimDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Once the fragment is no longer active, the listener leaves visibility
                        // alone.
                        if (isFragmentActive()) {
                            // The view becomes VISIBLE as the fade-in starts and GONE only after
                            // the fade-out ends, so the fade can be seen both ways.
                            if (show) {
                                mLoadingView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (isFragmentActive()) {
                            if (!show) {
                                mLoadingView.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .start();
    }

    public void hideLoadingView() {
        animLoading(false);
    }

    /**
     * Empty base type for the bridge; the anonymous subclass in initWebView supplies loginSuccess.
     */
    public static class JsInterFace {

    }

}
