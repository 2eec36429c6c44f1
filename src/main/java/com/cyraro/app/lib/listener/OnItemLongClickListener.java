/*
 * Long-click callback that receives the pressed item's position and its view.
 */
package com.cyraro.app.lib.listener;

import android.view.View;

public interface OnItemLongClickListener {
    public void onItemLongClick(int position, View view);
    
}
