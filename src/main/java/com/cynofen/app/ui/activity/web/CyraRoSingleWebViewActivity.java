/*
 * Shows one web page whose URL, and optional share data, arrive as intent extras set by launch.
 * onCreate binds the views and reads the extras, then schedules initWebView half a second later.
 * initWebView configures the WebView and its clients, then calls showWebPage, which shows the
 * progress bar and loads the URL with an extra header. onPageFinished hides the bar and lifts the
 * image blocking set during setup. The toolbar share item opens a bottom sheet, built on first
 * use, that posts shareInfo to the chosen social platform, and the back key walks the page history
 * before closing the screen.
 */
package com.cynofen.app.ui.activity.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet;
import com.cyraro.app.lib.model.concert.ShareInfo;
import com.cyraro.app.lib.model.liveshot.HotVEntity;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class CyraRoSingleWebViewActivity extends CyraRoStateActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; the lifecycle and key handlers below guard against
     * it being null.
     */
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.loading_web_view)
    ProgressBar loadingWebView;

    /**
     * Page to load; stays null when the intent lacks the URL extra, and then initView schedules
     * nothing.
     */
    private String url;
    /**
     * Share payload; while it is null, taps on the share item fall through to the superclass.
     */
    private ShareInfo shareInfo;
    /**
     * Built on the first share tap and reused for every later tap.
     */
    private BottomSheet sheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_re_yin_single_web_view, true);
        // Binding must come before initView, which posts through webView.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Lets the WebView resume its own processing along with the activity.
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Lets the WebView suspend its own processing while the activity is paused.
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_liveshot_live_shot_advert, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled here only when share data exists; otherwise the item goes to the superclass.
        if (item.getItemId() == R.id.share_liveshot_flow && shareInfo != null) {
            if (sheet == null) {
                // Grid of the menu_share_board items; the listener gets the tapped item's id as i
                // and reads shareInfo at click time.
                sheet = new BottomSheet.Builder(this, R.style.CyraRoBottomSheet_Dialog).sheet(R.menu.menu_share_board).grid()
                        .listener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i == R.id.sina) {
                                    // Sina gets a single text line made of the content, a space
                                    // and the URL, so content "Hi" and url "u" give "Hi u". The
                                    // icon is scaled to 80 by 80.
                                    UMImage image = new UMImage(CyraRoSingleWebViewActivity.this, shareInfo.getIcon());
                                    image.resize(80, 80);
                                    new ShareAction(CyraRoSingleWebViewActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                            .withText(shareInfo.getContent() + " " + shareInfo.getUrl())
                                            .withMedia(image)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    ToastUtil.show(CyraRoSingleWebViewActivity.this, getString(R.string.share_success));
                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    ToastUtil.showError(CyraRoSingleWebViewActivity.this, getString(R.string.share_fail));
                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {
                                                    ToastUtil.show(CyraRoSingleWebViewActivity.this, getString(R.string.share_cancel));
                                                }
                                            }).share();
                                } else {
                                    // Maps the other grid ids to a platform; an unmatched id
                                    // leaves share null and nothing is sent.
                                    SHARE_MEDIA share = null;
                                    if (i == R.id.wechat) {
                                        share = SHARE_MEDIA.WEIXIN;
                                    } else if (i == R.id.qq) {
                                        share = SHARE_MEDIA.QQ;
                                    } else if (i == R.id.qzone) {
                                        share = SHARE_MEDIA.QZONE;
                                    } else if (i == R.id.wxcircle) {
                                        share = SHARE_MEDIA.WEIXIN_CIRCLE;
                                    }
                                    if (share != null) {
                                        // These platforms take the title, text and target URL as
                                        // separate fields, not one joined string, and get the icon
                                        // unscaled.
                                        new ShareAction(CyraRoSingleWebViewActivity.this).setPlatform(share)
                                                .withText(shareInfo.getContent())
                                                .withTitle(shareInfo.getTitle())
                                                .withTargetUrl(shareInfo.getUrl())
                                                .withMedia(new UMImage(CyraRoSingleWebViewActivity.this, shareInfo.getIcon()))
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        ToastUtil.show(CyraRoSingleWebViewActivity.this,
                                                                getString(R.string.yizhibo_share_success));
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                        ToastUtil.showError(CyraRoSingleWebViewActivity.this,
                                                                getString(R.string.yizhibo_share_fail));
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                        ToastUtil.show(CyraRoSingleWebViewActivity.this,
                                                                getString(R.string.share_cancel));
                                                    }
                                                }).share();
                                    }
                                }
                            }
                        }).build();
            }
            sheet.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        // Each extra is read only when present, so a missing one leaves its field null.
        if (getIntent().hasExtra("PARA_CYRARO_SINGLE_WEB_URL")) {
            url = getIntent().getStringExtra("PARA_CYRARO_SINGLE_WEB_URL");
        }
        if (getIntent().hasExtra("PARA_CYRARO_HOT_V_SHARE")) {
            shareInfo = getIntent().getParcelableExtra("PARA_CYRARO_HOT_V_SHARE");
        }
    }

    private void initView() {
        if (!TextUtils.isEmpty(url)) {
            // The first load waits 500 ms and then runs on the UI thread through the view's
            // handler. An empty or null URL skips WebView setup entirely, so no client or settings
            // are applied.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initWebView();
                }
            }, 500);
        }
    }

    private void initWebView() {
        if (webView != null) {
            // The minimum size follows the screen dimensions held in ScreenUtil.
            webView.setMinimumHeight(ScreenUtil.sScreenHeight);
            webView.setMinimumWidth(ScreenUtil.sScreenWidth);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            // Network images are held back until the page has finished loading
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setDomStorageEnabled(true);
            // LOAD_NO_CACHE fetches each resource from the network rather than the cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // From API 19 images stay auto-loaded, but network images are still blocked. Below 19,
            // automatic loading is also turned off. onPageFinished undoes both, so the text
            // renders before the pictures arrive.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs for each finished page, including back navigation. Unblocking network
                    // images, and turning automatic loading back on where it was off, makes the
                    // deferred pictures load.
                    loadingWebView.setVisibility(View.GONE);
                    if (CyraRoSingleWebViewActivity.this.webView != null) {
                        CyraRoSingleWebViewActivity.this.webView.getSettings().setBlockNetworkImage(false);
                        if (!CyraRoSingleWebViewActivity.this.webView.getSettings().getLoadsImagesAutomatically()) {
                            CyraRoSingleWebViewActivity.this.webView.getSettings().setLoadsImagesAutomatically(true);
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    loadingWebView.setVisibility(View.GONE);
                    // The default WebViewClient implementation cancels the request, so the page
                    // stops loading and only the toast reports the certificate problem.
                    super.onReceivedSslError(view, handler, error);
                    ToastUtil.showError(CyraRoSingleWebViewActivity.this, getString(R.string.error_ssl_cert_invalid));
                }
            });
            showWebPage();
        }
    }

    private void showWebPage() {
        // The bar stays visible until onPageFinished or an SSL error hides it.
        loadingWebView.setVisibility(View.VISIBLE);
        Map<String, String> header = new HashMap<>();
        // The header goes only with this top-level request, not with later navigations inside the
        // page.
        header.put("IN-APP-WEBVIEW", "nobanner");
        webView.loadUrl(url, header);
    }

    @Override
    public void onRetryClicked() {
        // Reloads the same URL with the same header; it relies on webView being bound and on
        // initWebView having configured it.
        showWebPage();
    }

    @Override
    public void hideContent() {
        // Hides only the WebView; the progress bar keeps its current state.
        webView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        if (webView != null) {
            // Fades the page in and hides the base class's loading view; nothing happens while the
            // view is unbound.
            AnimatorUtil.fadeView(webView, View.VISIBLE);
            hideLoadingView();
        }
    }

    /**
     * hotVEntity must be non-null. Its buy URL becomes the page, and its share info enables the
     * share sheet.
     */
    public static void launch(final Context context, HotVEntity hotVEntity) {
        Intent intent = new Intent(context, CyraRoSingleWebViewActivity.class);
        intent.putExtra("PARA_CYRARO_SINGLE_WEB_URL", hotVEntity.getBuyUrl());
        intent.putExtra("PARA_CYRARO_HOT_V_SHARE", hotVEntity.getShareInfo());
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies on every finish path, including the back key: the screen underneath uses the
        // hold animation while this one slides out to the right.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is acted on only for ACTION_DOWN. It steps back in the web history while it can and
        // otherwise closes the screen. Either way the key is consumed, so the superclass never
        // sees it, while other keys and actions go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
