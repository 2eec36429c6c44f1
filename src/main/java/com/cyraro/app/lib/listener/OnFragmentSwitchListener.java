/*
 * Callback to switch to the fragment at an index, with serializable data.
 */
package com.cyraro.app.lib.listener;

import java.io.Serializable;

public interface OnFragmentSwitchListener {
    void onFragmentSwitch(int fragmentIndex, Serializable classDataBundle);
}
