/*
 * Three hooks: a setup call, then separate handlers for left and right button clicks.
 */
package com.cynofen.app.callback;

/**
 * Description:演唱会按钮状态监听接口
 */

public interface ConcertButtonStatus {

    void init();

    void onLeftButtonClick();

    void onRightButtonClick();

}
