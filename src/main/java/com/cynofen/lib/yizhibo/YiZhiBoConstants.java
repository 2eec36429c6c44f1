/*
 * Shared constants: the page count and page indices of a two-page chat view pager, plus string
 * keys and fixed string values.
 */
package com.cynofen.lib.yizhibo;

public class YiZhiBoConstants {
    /**
     * The count must stay one more than the highest page index: page 0 is the chat page and page 1
     * is the NONE page.
     */
    public static final int YIZHIBO_CHAT_VIEW_PAGER_COUNT = 2;
    public static final int YIZHIBO_CHAT_VIEW_PAGER_CHAT = 0;
    public static final int YIZHIBO_CHAT_VIEW_PAGER_NONE = 1;

    public static final String HOST_ACCOUNT_INFO_KEY = "HOST_ACCOUNT_INFO_KEY";

    public static final String INTERVAL_KEY = "interval";

    public static final String KEY_VIDEO_ID = "vid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_NICK_NAME = "nickname";

    public static final String IS_LIVING_KEY = "IS_LIVING_KEY";

    public static final String EXTRA_KEY_VIDEO_ID = "extra_video_id";

    public static final String EXTRA_KEY_SESSION_ID = "extra_session_id";

    public static final String NICK_NAME = "lol";

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

}
