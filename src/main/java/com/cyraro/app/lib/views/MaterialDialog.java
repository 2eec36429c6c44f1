/*
 * Setters only store values and return this for chaining; show builds a new AlertDialog from
 * whatever is stored each time and keeps it, so dismiss and later setCanceledOnTouchOutside calls
 * reach the dialog shown last. Button clicks go through clickOf, which turns the dialog callback
 * into a View.OnClickListener call.
 */
package com.cyraro.app.lib.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A chainable message dialog with up to two buttons. A button click calls its
 * View.OnClickListener (with the button view) and closes the dialog.
 */
public class MaterialDialog {

    private final Context mContext;
    private CharSequence mTitle;
    private CharSequence mMessage;
    /**
     * A string resource id; 0 means no positive button.
     */
    private int mPositiveText;
    private View.OnClickListener mPositiveListener;
    private int mNegativeText;
    private View.OnClickListener mNegativeListener;
    private boolean mCanceledOnTouchOutside;
    private AlertDialog mDialog;

    public MaterialDialog(Context context) {
        mContext = context;
    }

    public MaterialDialog setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    public MaterialDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public MaterialDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        mPositiveText = resId;
        mPositiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        mNegativeText = resId;
        mNegativeListener = listener;
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        // Applies at once to a dialog already shown as well as to later ones.
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (mTitle != null) {
            builder.setTitle(mTitle);
        }
        if (mMessage != null) {
            builder.setMessage(mMessage);
        }
        // Buttons whose text id was never set are left out.
        if (mPositiveText != 0) {
            builder.setPositiveButton(mPositiveText, clickOf(mPositiveListener));
        }
        if (mNegativeText != 0) {
            builder.setNegativeButton(mNegativeText, clickOf(mNegativeListener));
        }
        // Replaces the reference to any earlier dialog, so dismiss reaches only the newest one.
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        mDialog.show();
    }

    private DialogInterface.OnClickListener clickOf(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // which is the button constant passed by the framework, so getButton returns
                    // the clicked button's view; AlertDialog closes itself after this callback, so
                    // a null listener still closes the dialog.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
