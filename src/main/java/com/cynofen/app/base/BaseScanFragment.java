/*
 * Lets a fragment ask a registered listener to switch fragments, by a type code and optional data.
 * Both switch methods do nothing while no listener is set.
 */
package com.cynofen.app.base;

import com.cyraro.app.lib.listener.OnFragmentSwitchListener;

import java.io.Serializable;

/**
 * Fragment base scanned action.
 */
public class BaseScanFragment extends CyraRoFragment{

    private OnFragmentSwitchListener listener;

    public void switchFragmentWithData(int type, Serializable o){
        if(listener!=null){
            listener.onFragmentSwitch(type,o);
        }
    }

    public void setListener2(OnFragmentSwitchListener listener){
        this.listener=listener;
    }

    public void switchFragment(int type){
        if(listener!=null){
            listener.onFragmentSwitch(type, null);
        }
    }


}
