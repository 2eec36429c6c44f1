/*
 * Abstract base whose onLogin and onFaile hooks do nothing unless a subclass overrides them.
 */
package com.cyraro.app.lib.listener;

/**
 * 在界面上保存此回调用于登录成功后回调
 * 
 */
public abstract class OnLoginListener {
	public void onLogin() {;}
	public void onFaile() {;}
}
