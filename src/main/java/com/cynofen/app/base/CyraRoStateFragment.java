/*
 * Fragment version of the state-view switching: the same four views are bound by id, and each show
 * method hides the content and reveals one state view while hiding the other two. The show methods
 * and hideStateViews act only while isFragmentActive() returns true and otherwise do nothing.
 * setEmptyMessage, isLoading and the three single hide methods have no such guard. hideLoadingView
 * leaves the fade-out to AnimatorUtil.
 */
package com.cynofen.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyraro.app.lib.util.AnimatorUtil;
import com.cynofen.app.R;
import com.cynofen.app.callback.IContentStateInterface;

public abstract class CyraRoStateFragment extends CyraRoFragment implements IContentStateInterface {
    @BindView(R.id.loading_view)
    LinearLayout mLoadingView;
    @BindView(R.id.empty_layout)
    FrameLayout mEmptyLayout;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.empty_textview)
    TextView mEmptyTextView;

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The generated binder calls this on a debounced click of R.id.btn_retry.
     */
    @OnClick(R.id.btn_retry)
    public abstract void onRetryClicked();

    @Override
    public void setEmptyMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mEmptyTextView.setText(message);
        }
    }

    @Override
    public boolean isLoading() {
        return mLoadingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showEmptyView() {
        if (isFragmentActive()) {
            hideContent();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(String msg) {
        // When the fragment is inactive the message is not stored either, unlike setEmptyMessage,
        // which always sets it.
        if(isFragmentActive()){
            if (!TextUtils.isEmpty(msg)) {
                mEmptyTextView.setText(msg);
            }
            showEmptyView();
        }
    }

    @Override
    public void showErrorVew() {
        if(isFragmentActive()) {
            hideContent();
            mErrorLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        if(isFragmentActive()) {
            hideContent();
            mLoadingView.setVisibility(View.VISIBLE);
            AnimatorUtil.fadeView(mLoadingView, 0, 200);
            mEmptyLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyView() {
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorView() {
        mErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        // Passes View.GONE to AnimatorUtil.fadeView instead of animating here, and is not gated by
        // isFragmentActive.
        AnimatorUtil.fadeView(mLoadingView, View.GONE);
    }

    @Override
    public void hideStateViews() {
        if(isFragmentActive()) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every show method calls this first, but only when the fragment is active.
     */
    public abstract void hideContent();

    public abstract void showContent();

}
