/*
 * Declares the two alert forms, the shorter one leaving out whether an outside tap cancels the
 * dialog. ActivityHelper has the same two signatures, so an implementing screen can forward both
 * calls to it.
 */
package com.privania.base;

import android.content.DialogInterface;

/**
 * A screen that can show a two-button alert.
 */
public interface ActivityResponsable {

    void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
               String negative, DialogInterface.OnClickListener negativeListener);

    void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
               String negative, DialogInterface.OnClickListener negativeListener, Boolean isCanceledOnTouchOutside);
}
