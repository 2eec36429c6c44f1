package com.cynofen.app.callback;

/**
 * Description: 粉丝关注
 */

public interface FansFocusCallback {
}
