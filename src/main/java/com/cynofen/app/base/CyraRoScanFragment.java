/*
 * Base for step-by-step scan fragments: switchToNext hands a step number, and optionally a
 * Serializable payload, to the OnFragSeSwitchListener set by the host, and does nothing when no
 * listener is set.
 */
package com.cynofen.app.base;

import com.cyraro.app.lib.listener.OnFragSeSwitchListener;

import java.io.Serializable;

public class CyraRoScanFragment extends CyraRoFragment {

    private OnFragSeSwitchListener mSwitchListener;

    public void setSwitchListener(OnFragSeSwitchListener listener) {
        mSwitchListener = listener;
    }

    protected void switchToNext(int step) {
        if (mSwitchListener != null) {
            mSwitchListener.onForward(step, null);
        }
    }

    protected void switchToNext(int step, Serializable o) {
        if (mSwitchListener != null) {
            mSwitchListener.onForward(step, o);
        }
    }

}
