/*
 * Hands the FansFocus2Entity whose head was clicked to the implementer through one method.
 */
package com.cynofen.app.callback;

import com.cyraro.app.lib.model.account.FansFocus2Entity;

public interface FansFocusOnClickListener {

    void onHeadClick(FansFocus2Entity fansFocus2Entity);

}
