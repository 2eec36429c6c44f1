/*
 * Base activity that switches a screen between content, loading, empty and error states. The four
 * state views are bound by id through ButterKnife when setContentView runs. Each show method hides
 * the content through the subclass's hideContent, makes one state view visible and hides the other
 * two. hideLoadingView fades the loading view out and only sets it GONE at the end, while the
 * other hide methods change visibility at once. Subclasses provide the content toggling and the
 * retry action wired to the retry button.
 */
package com.cynofen.app.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.PersistableBundle;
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

public abstract class CyraRoStateActivity extends CyraRoActivity implements IContentStateInterface {
    /**
     * Holds R.integer.animation_long. animLoading reloads it before each fade, so the fade always
     * uses the current resource value.
     */
    private int mAnimDuration;
    @BindView(R.id.loading_view)
    LinearLayout mLoadingView;
    @BindView(R.id.empty_layout)
    FrameLayout mEmptyLayout;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.empty_textview)
    TextView mEmptyTextView;


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        mAnimDuration = getResources().getInteger(R.integer.animation_long);
    }

    @Override
    public void setEmptyMessage(String msg) {
        // A null or empty message keeps the current text, because TextUtils.isEmpty treats both as
        // empty.
        if (!TextUtils.isEmpty(msg)) {
            mEmptyTextView.setText(msg);
        }
    }

    @Override
    public boolean isLoading() {
        // True only while the view is VISIBLE. During the fade started by hideLoadingView it stays
        // VISIBLE until the animation ends, so this still returns true until then.
        return mLoadingView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showEmptyView() {
        hideContent();
        // These null checks skip any view whose field has been cleared, for example by the
        // unbinder.
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mEmptyTextView.setText(msg);
        }
        // The text is set before switching states, so the new message is already in place when the
        // empty layout appears.
        showEmptyView();;
    }

    @Override
    public void showErrorVew() {
        hideContent();
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        hideContent();
        mLoadingView.setVisibility(View.VISIBLE);
        AnimatorUtil.fadeView(mLoadingView, 0, 100);
        mEmptyLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideErrorView() {
        if (mEmptyLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingView() {
        animLoading(false);
    }

    @Override
    public void hideStateViews() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }

        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * With isAnim true, alpha starts at 0, animates to 1 and the view becomes VISIBLE when the
     * animation starts. With false, alpha is reset to 1, animated to 0 and the view becomes GONE
     * at the end. Within this class it is only called with false, from hideLoadingView.
     */
    private void animLoading(final boolean isAnim) {

        if (mLoadingView != null) {
            // The starting alpha is forced, so every fade covers the full range from 0 to 1 even
            // if an earlier fade stopped halfway.
            mLoadingView.setAlpha(isAnim ? 0 : 1);
            mAnimDuration = getResources().getInteger(R.integer.animation_long);
            mLoadingView.animate().alpha(isAnim ? 1 : 0)
                    .setDuration(mAnimDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            if (isAnim) {
                                mLoadingView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (!isAnim) {
                                mLoadingView.setVisibility(View.GONE);
                            }
                        }
                    }).start();

        }
    }

    public LinearLayout getmLoadingView() {
        return mLoadingView;
    }

    public FrameLayout getmEmptyLayout() {
        return mEmptyLayout;
    }

    public LinearLayout getmErrorLayout() {
        return mErrorLayout;
    }

    public TextView getmEmptyTextView() {
        return mEmptyTextView;
    }

    /**
     * The generated binder calls this on a debounced click of R.id.btn_retry.
     */
    @OnClick(R.id.btn_retry)
    public abstract void onRetryClicked();

    /**
     * Every show method calls this before revealing a state view.
     */
    public abstract void hideContent();

    public abstract void showContent();
}
