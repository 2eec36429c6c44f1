/*
 * Receives forwarded events by target code with a Serializable payload, and also reads and sets
 * the SHARE_MEDIA login platform.
 */
package com.cyraro.app.lib.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * Fragment接收转发事件
 *
 */
public interface OnFragSeSwitchListener {

    void onForward(int to, Serializable data);

    SHARE_MEDIA getLoginMedia();

    void onSetLoginMedia(SHARE_MEDIA media);
}
