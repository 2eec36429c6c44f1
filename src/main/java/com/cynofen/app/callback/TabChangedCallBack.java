package com.cynofen.app.callback;

/**
 * Description:左右滑动监听接口
 */

public interface TabChangedCallBack {

    /**
     * 左滑接口
     */
    void leftChanged(int position);

    /**
     * 右滑接口
     */
    void rightChanged(int position);
}
