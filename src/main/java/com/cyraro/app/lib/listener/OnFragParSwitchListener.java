/*
 * Single callback that receives an int source code and a Parcelable payload.
 */
package com.cyraro.app.lib.listener;

import android.os.Parcelable;

/**
 * Fragment向上转发事件
 *
 */
public interface OnFragParSwitchListener {
    void onForward(int from, Parcelable data);
}
