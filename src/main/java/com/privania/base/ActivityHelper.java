/*
 * Builds and shows an alert dialog on the activity passed to the constructor. The six-argument
 * alert forwards to the seven-argument one with cancelling on an outside tap turned off. Nothing
 * is shown once the activity is finishing.
 */
package com.privania.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shows the alerts of an activity; a null button text leaves that button out.
 */
public class ActivityHelper {

    private final Activity mActivity;

    public ActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener) {
        alert(title, msg, positive, positiveListener, negative, negativeListener, false);
    }

    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener, Boolean isCanceledOnTouchOutside) {
        // A finishing activity gets no dialog; the call returns silently, and the caller gets no
        // sign that the alert was dropped.
        if (mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle(title).setMessage(msg);
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        AlertDialog dialog = builder.create();
        // A null Boolean counts as false, so passing null keeps the dialog open when the user taps
        // outside it.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside != null && isCanceledOnTouchOutside);
        dialog.show();
    }
}
