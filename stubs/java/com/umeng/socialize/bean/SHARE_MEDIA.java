// Stand-in for the Umeng social SDK platform list (com.umeng.socialize.bean.SHARE_MEDIA): the
// platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
