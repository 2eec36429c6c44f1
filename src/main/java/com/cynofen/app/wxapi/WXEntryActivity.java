/*
 * An empty subclass of Umeng's WXCallbackActivity, so all WeChat callback handling comes from the
 * parent class.
 */
package com.cynofen.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
