/*
 * Shows a single web page item in a RecyclerView, backed by one WebView that the adapter creates
 * once and keeps. onCreateViewHolder inflates that WebView and wraps it in one LiveShotGuruHolder,
 * and onBindViewHolder passes the current response entity to it. The host forwards its pause,
 * resume and destroy events through the three callback methods. These reach the WebView only once
 * it exists.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyraro.app.lib.model.liveshot.LiveShotGuruResponseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.LiveShotGuruHolder;
import com.cynofen.app.callback.WebViewLoadCallback;

import java.lang.ref.WeakReference;

public class LiveShotGuruAdapter extends RecyclerView.Adapter<LiveShotGuruHolder> {
    private WeakReference<Context> conextRef;
    private LayoutInflater inflater;
    private WebView webView;
    private LiveShotGuruResponseEntity entity;
    private LiveShotGuruHolder liveShotGuruHolder;
    private WebViewLoadCallback loadCallback;

    /**
     * The context is held weakly so the adapter does not keep it alive, and the holder receives
     * that same reference.
     */
    public LiveShotGuruAdapter(Context conext,LiveShotGuruResponseEntity responseEntity,WebViewLoadCallback webViewLoadCallback){
        conextRef = new WeakReference<Context>(conext);
        inflater = LayoutInflater.from(conext);
        entity = responseEntity;
        loadCallback = webViewLoadCallback;
    }

    @Override
    public LiveShotGuruHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // single WebView and holder are reused for the only item
        if(webView == null){
            // The WebView is inflated without a parent, so it takes no layout params from the
            // RecyclerView.
            webView = (WebView) inflater.inflate(R.layout.live_shot_guru_web,null);
        }
        if(liveShotGuruHolder == null){
            liveShotGuruHolder = new LiveShotGuruHolder(webView,conextRef,loadCallback);
        }
        return liveShotGuruHolder;
    }

    @Override
    public void onBindViewHolder(LiveShotGuruHolder holder, int position) {
        holder.bindData(entity);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void onPauseCallback(){
        if(webView != null){
            webView.onPause();
        }
    }

    public void onResumeCallback(){
        if(webView != null){
            webView.onResume();
        }
    }

    public void onDestroyCallback(){
        if(webView != null){
            webView.destroy();
        }
    }

    /**
     * Only the field is replaced here. The page changes once the item is bound again, for example
     * after notifyDataSetChanged.
     */
    public void setResponseEntity(LiveShotGuruResponseEntity responseEntity){
        this.entity = responseEntity;
    }

    public WebView getWebView(){
        return webView;
    }
}
