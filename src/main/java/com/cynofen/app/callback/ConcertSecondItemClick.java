package com.cynofen.app.callback;

/**
 * Description:演唱会条目点击事件监听接口
 */

public interface ConcertSecondItemClick {
    /**
     * 点击事件处理
     */
    void onItemClick();
}
