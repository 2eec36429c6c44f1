package com.cyraro.app.lib.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that fades in on show() and, once shown, changes its text by fading the old text
 * out and the new one in (each half takes the duration set with setDuration). Before show() the
 * text is set at once.
 */
public class AnimTextView extends TextView {

    private int mDuration = 300;
    private boolean mShown;
    private CharSequence mPendingText;

    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void show() {
        mShown = true;
        setVisibility(VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(mDuration).start();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mShown || TextUtils.equals(text, mPendingText != null ? mPendingText : getText())) {
            super.setText(text, type);
            return;
        }
        final CharSequence newText = text;
        final BufferType newType = type;
        mPendingText = text;
        animate().cancel();
        animate().alpha(0f).setDuration(mDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                // A later setText replaces this one.
                if (mPendingText != newText) {
                    return;
                }
                AnimTextView.super.setText(newText, newType);
                animate().alpha(1f).setDuration(mDuration).start();
            }
        }).start();
    }
}
