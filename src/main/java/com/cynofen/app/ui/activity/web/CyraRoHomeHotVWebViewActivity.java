/*
 * Shows the page of an ad entity passed in through the intent, with a share menu. launch stores
 * the entity as a parcelable extra, and onCreate reads it back in initData. initView then sets the
 * title and, after a delay, initWebView configures the web view and showWebPage loads the URL. The
 * share item builds a bottom sheet once and sends the entity's share info to the chosen platform,
 * with a toast for each outcome. The back key steps back through web history before finishing, and
 * the lifecycle callbacks are forwarded to the web view.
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
import com.cyraro.app.lib.model.liveshot.HotVAdsEntity;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class CyraRoHomeHotVWebViewActivity extends CyraRoStateActivity {

    /**
     * Delay in milliseconds between initView posting to the web view's queue and initWebView
     * running.
     */
    private static final int URL_LOADING_DELAY = 500;

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.loading_web_view)
    ProgressBar loadingWebView;

    /**
     * Set only in initData from the intent extra. If the extra is absent it stays null, so nothing
     * is loaded and the share item shows no sheet.
     */
    private HotVAdsEntity hotVAdsEntity;
    /**
     * Built on the first share tap and reused afterwards; its listener reads hotVAdsEntity when an
     * item is clicked.
     */
    private BottomSheet sheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_home_hot_vweb_view);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. initData must run before initView, which reads hotVAdsEntity.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is cleared to null by the binder's unbind, so each lifecycle forward checks it
        // first.
        if(webView != null){
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webView != null){
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView != null){
            webView.destroy();
        }
    }

    private void initData() {
        // The key must match the one used in launch.
        if (getIntent().hasExtra("PARA_CYRARO_HOME_HOT_V_ADS_ENTITY")) {
            hotVAdsEntity = getIntent().getParcelableExtra("PARA_CYRARO_HOME_HOT_V_ADS_ENTITY");
        }
    }

    private void initView() {
        if (hotVAdsEntity != null) {
            if(hotVAdsEntity.getShareInfo() != null){
                setTitle(hotVAdsEntity.getShareInfo().getTitle());
            }

            // A null or empty URL skips loading entirely, although the title may already have been
            // set above.
            if(!TextUtils.isEmpty(hotVAdsEntity.getUrl())){
                // The load runs later on the UI thread rather than inside onCreate; initWebView
                // rechecks webView when it runs.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initWebView();
                    }
                }, URL_LOADING_DELAY);
            }
        }
    }

    private void initWebView() {
        if(webView != null){
            // The minimum size comes from the static screen dimensions kept in ScreenUtil.
            webView.setMinimumHeight(ScreenUtil.sScreenHeight);
            webView.setMinimumWidth(ScreenUtil.sScreenWidth);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Network images stay blocked until onPageFinished lifts the block.
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Every load goes to the network and ignores the cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // On SDK 21 images load automatically from the start. On SDK 18 the setting starts as
            // false, and onPageFinished sees false and switches it to true.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false);
            }

            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (webView != null) {
                        webView.getSettings().setBlockNetworkImage(false);
                        if (!webView.getSettings().getLoadsImagesAutomatically()) {
                            webView.getSettings().setLoadsImagesAutomatically(true);
                        }
                    }
                    // Hides the progress bar that showWebPage made visible.
                    loadingWebView.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    loadingWebView.setVisibility(View.GONE);
                    // Cancelling stops the load on any certificate error, so the page is not
                    // shown; the user only sees the error toast.
                    handler.cancel();
                    ToastUtil.showError(CyraRoHomeHotVWebViewActivity.this, getString(R.string.error_ssl_cert_invalid));
                }
            });

            showWebPage();
        }
    }

    private void showWebPage(){
        // The progress bar is hidden again by onPageFinished or onReceivedSslError.
        loadingWebView.setVisibility(View.VISIBLE);
        Map<String, String> header = new HashMap<>();
        // The extra header is sent with this load request.
        header.put("IN-APP-WEBVIEW", "nobanner");
        webView.loadUrl(hotVAdsEntity.getUrl(), header);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the share item to the menu; returning true makes the menu display.
        getMenuInflater().inflate(R.menu.menu_cyraro_home_hot_v_web, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.action_share) {
            // Without share info no sheet appears, but the analytics event is still sent and the
            // tap still counts as handled.
            if(hotVAdsEntity != null && hotVAdsEntity.getShareInfo() != null){
                if (sheet == null) {
                    sheet = new BottomSheet.Builder(this, R.style.CyraRoBottomSheet_Dialog).sheet(R.menu.menu_share_board).grid().listener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(which == R.id.sina && !StringUtil.isEmpty(hotVAdsEntity.getShareInfo().getIcon())){
                                UMImage umImage = new UMImage(CyraRoHomeHotVWebViewActivity.this, hotVAdsEntity.getShareInfo().getIcon());
                                umImage.resize(80, 80);
                                new ShareAction(CyraRoHomeHotVWebViewActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                        .withText(hotVAdsEntity.getShareInfo().getContent()+" "+hotVAdsEntity.getShareInfo().getUrl())
                                        .withMedia(umImage)
                                        .setCallback(new UMShareListener() {
                                            /**
                                             * @descrption 分享成功的回调
                                             * @param platform 平台类型
                                             */
                                            @Override
                                            public void onResult(SHARE_MEDIA platform) {
                                                ToastUtil.show(CyraRoHomeHotVWebViewActivity.this, getString(R.string.share_success));
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                ToastUtil.showError(CyraRoHomeHotVWebViewActivity.this, getString(R.string.share_fail));
                                            }

                                            /**
                                             * @descrption 分享取消的回调
                                             * @param platform 平台类型
                                             */
                                            @Override
                                            public void onCancel(SHARE_MEDIA platform) {
                                                ToastUtil.show(CyraRoHomeHotVWebViewActivity.this, getString(R.string.share_cancel));
                                            }
                                        })
                                        .share();
                            }else {
                                // Maps the tapped grid item's id to a platform; an id that matches
                                // none leaves it null.
                                SHARE_MEDIA share_media = null;
                                if (which == R.id.wechat) {
                                    share_media = SHARE_MEDIA.WEIXIN;
                                }else if (which == R.id.qq) {
                                    share_media = SHARE_MEDIA.QQ;
                                }else if (which == R.id.qzone) {
                                    share_media = SHARE_MEDIA.QZONE;
                                }else if (which == R.id.wxcircle) {
                                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                }

                                // These platforms get content, title, target URL and icon as
                                // separate fields rather than one joined text, and sharing also
                                // needs a non-empty icon.
                                if(share_media != null && !StringUtil.isEmpty(hotVAdsEntity.getShareInfo().getIcon())){
                                    new ShareAction(CyraRoHomeHotVWebViewActivity.this).setPlatform(share_media).withText(hotVAdsEntity.getShareInfo().getContent()).withTitle(hotVAdsEntity.getShareInfo().getTitle()).withTargetUrl(hotVAdsEntity.getShareInfo().getUrl()).withMedia(new UMImage(CyraRoHomeHotVWebViewActivity.this, hotVAdsEntity.getShareInfo().getIcon())).setCallback(new UMShareListener() {
                                        /**
                                         * @descrption 分享成功的回调
                                         * @param platform 平台类型
                                         */
                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            ToastUtil.show(CyraRoHomeHotVWebViewActivity.this, getString(R.string.yizhibo_share_success));
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platform, Throwable t) {
                                            ToastUtil.showError(CyraRoHomeHotVWebViewActivity.this, getString(R.string.yizhibo_share_fail));
                                        }

                                        /**
                                         * @descrption 分享取消的回调
                                         * @param platform 平台类型
                                         */
                                        @Override
                                        public void onCancel(SHARE_MEDIA platform) {
                                            ToastUtil.show(CyraRoHomeHotVWebViewActivity.this, getString(R.string.share_cancel));
                                        }
                                    }).share();
                                }
                            }
                        }
                    }).build();
                }
                sheet.show();
            }
            // Sent on every tap of the share item, whether or not a sheet was shown.
            UmengEventUtil.sendSingerDetailAction(this, "Share");
            handled = true;
        }else{
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onRetryClicked() {
        // Reloads the same URL with the same header and shows the progress bar again.
        showWebPage();
    }

    @Override
    public void hideContent() {
        // Unlike the other callers, this one uses webView without a null check.
        webView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        if(webView != null){
            // Fades the web view in, then hides the loading view through the base class.
            AnimatorUtil.fadeView(webView, View.VISIBLE);
            hideLoadingView();
        }
    }

    /**
     * Starts this screen for an entity, which initData later reads back from the extra.
     */
    public static void launch(Context cxt, HotVAdsEntity hotVAdsEntity){
        Intent intent = new Intent(cxt, CyraRoHomeHotVWebViewActivity.class);
        intent.putExtra("PARA_CYRARO_HOME_HOT_V_ADS_ENTITY",hotVAdsEntity);
        cxt.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://返回键的值为4
                // A back press on ACTION_DOWN goes back one page in the web view's history if it
                // can, and otherwise finishes. Returning true consumes the event, while other
                // actions on the back key go to the superclass.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {    //按下
                    if(webView != null && webView.canGoBack()){
                        webView.goBack();
                    }else{
                        finish();
                    }
                    return true;
                } else { //其他事件
                    return super.onKeyDown(keyCode, event);
                }
        }
        // Keys other than back are passed to the superclass unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish and uses the hold animation for both the entering and the
        // exiting screen.
        overridePendingTransition(R.anim.hold, R.anim.hold);
    }
}
