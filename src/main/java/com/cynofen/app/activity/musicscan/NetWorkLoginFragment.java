/*
 * Shows a partner login page in a WebView and turns the page's login result into a TTDTUserEntity,
 * which it hands on through switchFragmentWithData. d reads the animation length, shows the
 * loading view and sets up the web view half a second later. Each finished page load injects a
 * JavaScript bridge object and then swaps the loading view for the web view. retry shows the
 * loading state again and reloads the page.
 */
package com.cynofen.app.activity.musicscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cyraro.app.lib.model.ttdt.TTDTUserEntity;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.BaseScanFragment;

public class NetWorkLoginFragment extends BaseScanFragment {

    /**
     * Read from resources in d before showLoading first animates; until then it is 0.
     */
    private int animationDuration;

    WebView webView;

    FrameLayout emptyLayout;

    LinearLayout errorLayout;

    LinearLayout loadingView;

    /**
     * Registered as AndroidCallBack. loginSuccess expects a JSON string that fastjson maps onto
     * TTDTUserEntity.
     */
    public class JsInterFace {

        @JavascriptInterface
        public void loginSuccess(String info) {
            LogUtil.log("TTDT" + info);
            notifyLoginSuccess(JSON.parseObject(info, TTDTUserEntity.class));
        }
    }

    /**
     * Set up webView settings.
     */
    final void setupWebView() {
        webView.setMinimumHeight(ScreenUtil.screenHeight);
        webView.setMinimumWidth(ScreenUtil.screenWidth);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach the @JavascriptInterface methods of JsInterFace under the name
        // AndroidCallBack.
        webView.addJavascriptInterface(new JsInterFace(), "AndroidCallBack");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lets the page pass the login result to AndroidCallBack.loginSuccess.
                webView.loadUrl("javascript: window.UserSystem={\n" +
                        "  setUserInfo: function(result) {" +
                        "    AndroidCallBack.loginSuccess(result);" +
                        "}\n" +
                        "}\n");
                // Shows the page 400 ms after each finished load, including loads started by
                // retry.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showWebView();
                    }
                }, 400);
            }
        });

        // The page starts loading only after the client and the bridge are set, so the first load
        // already gets onPageFinished.
        loadLoginPage();
    }

    private void loadLoginPage() {
        webView.loadUrl("http://api.partner.example/app/");
    }

    private void notifyLoginSuccess(TTDTUserEntity entity) {
        switchFragmentWithData(2, entity);
    }

    private void animateLoading(final boolean visible) {
        // Sets the starting alpha explicitly, so each call fades from fully hidden or fully shown,
        // whatever alpha an interrupted fade left behind.
        loadingView.setAlpha(visible ? 0f : 1f);
        loadingView.animate()
                .alpha(visible ? 1f : 0f)
                .setDuration(animationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // A hidden view becomes GONE only after the fade-out ends, and a shown
                        // view becomes VISIBLE as the fade-in starts, so the fade is seen either
                        // way.
                        if (!visible) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (visible) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .start();
    }

    public void hideWebView() {
        webView.setVisibility(View.GONE);
    }

    public void showWebView() {
        AnimatorUtil.showView(webView, 600);
        hideLoading();
    }

    public void showLoading() {
        // Hides the web view at once, without a fade, before the loading view fades in.
        hideWebView();

        animateLoading(true);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public void hideLoading() {
        animateLoading(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_net_work_login, container, false);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    public void retry() {
        showLoading();

        loadLoginPage();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // Must come before showLoading so the first fade uses the resource duration.
        animationDuration = getResources().getInteger(R.integer.animation_long);

        showLoading();

        // setupWebView runs 500 ms later, so the loading view is already showing before the page
        // starts loading.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupWebView();
            }
        }, 500);
    }
}
