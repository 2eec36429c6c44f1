/*
 * Follow-button hooks that take an entity: init and onClick both receive a FansFocus2Entity, and
 * getUserId returns a user id String.
 */
package com.cynofen.app.callback;

import com.cyraro.app.lib.model.account.FansFocus2Entity;

/**
 * Description:粉丝关注按钮状态的切换
 */

public interface FansFollowStatus {

    void init(FansFocus2Entity entity);

    void onClick(FansFocus2Entity entity);

    String getUserId();

}
