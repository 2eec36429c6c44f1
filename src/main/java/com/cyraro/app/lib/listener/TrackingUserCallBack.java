/*
 * Reports a tracking click with its flag, list position and TextView.
 */
package com.cyraro.app.lib.listener;

import android.widget.TextView;

public interface TrackingUserCallBack {

    void onTrackingCliked(boolean tracking, int position, TextView trackingView);

}
