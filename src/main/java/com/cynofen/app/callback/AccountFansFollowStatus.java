/*
 * Two no-argument hooks that return nothing: a setup call and a click handler.
 */
package com.cynofen.app.callback;

/**
 * Description:粉丝关注按钮状态的切换
 */

public interface AccountFansFollowStatus {

    void init();

    void onClick();
}
