/*
 * Passes the concert entity whose tracking control was clicked, together with that ImageButton, to
 * the implementer.
 */
package com.cyraro.app.lib.listener;

import android.widget.ImageButton;

import com.cyraro.app.lib.model.concert.ConcertBaseEntity;

public interface TrackingConcertCallBack {
    void onTrackingCliked(ConcertBaseEntity concertEntity,
            ImageButton mTracking_btn);
}
