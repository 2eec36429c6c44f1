/*
 * Passes the clicked singer entity, together with its tracking ImageButton, to the implementer.
 */
package com.cyraro.app.lib.listener;

import android.widget.ImageButton;

import com.cyraro.app.lib.model.singer.SingerBaseEntity;

public interface TrackingSingerCallBack {
    void onTrackingCliked(SingerBaseEntity singerEntity,
            ImageButton mTracking_btn);
}
