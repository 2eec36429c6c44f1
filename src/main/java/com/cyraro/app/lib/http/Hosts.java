/*
 * Holds the base server addresses and the relative endpoint paths that the request builders in
 * this package join into full URLs. The fixed base values carry no trailing slash and each
 * relative path starts with "/", so a plain host + path gives exactly one separator. The
 * RequestParams classes of NormalRequest and MultiPartRequest default their host to HOST_PRD.
 * Paths containing %1$s, %2$s and so on are templates whose positional java.util.Formatter
 * specifiers must be filled before the path is appended. The other paths are used as they stand.
 */
package com.cyraro.app.lib.http;

public class Hosts {

    // The server the app talks to comes from the system property cyraro.host (tests and the start
    // command point it at the local server stand-in).
    public static final String SERVER = System.getProperty("cyraro.host", "http://mobile.app.example");
    /**
     * Built once when the class initializes, so a later change to cyraro.host does not move it.
     * With the property set to X, this is X/api/v1, and it is the default base for both request
     * builders.
     */
    public static final String HOST_PRD = SERVER + "/api/v1";
    /**
     * These alternative bases take effect only when passed to a builder's setHost. Without that,
     * RequestParams keeps HOST_PRD.
     */
    public static final String HOST_TESTING = "http://testmobile.app.example/api/v1";
    public static final String HOST_NEW_PRD = "http://mapi.app.example";
    public static final String HOST_NEW_TESTING = "http://test-mapi.app.example";
    public static final String HOST_LOCAL = "http://192.168.199.130:4001/api/v1";
    public static final String OLD_HOST = "http://mobile.app.example/api/v1";

    public static final String AUTO_UPDATE = "/app_update";
    /**
     * Reads the same cyraro.host property as SERVER but falls back to HOST_NEW_PRD and appends no
     * /api/v1. With the property set to X, HOST and SERVER both equal X while HOST_PRD is
     * X/api/v1.
     */
    public static final String HOST = System.getProperty("cyraro.host", HOST_NEW_PRD);
    public static final String LAUNCH_PAGE = "http://app.example";
    /**
     * Unlike the other bases this one ends in "/". A key appended to it needs no leading slash,
     * and appending a "/"-prefixed path would give a double slash.
     */
    public static final String IMAGE_HOST = "http://cdn-sns.app.example/";
    public static final String ACCOUNT_CYRARO_LOGIN = "/login";
    public static final String ACCOUNT_CYRARO_REGIST = "/register";
    public static final String ACCOUNT_ACTIVATE = "/account/send_confirmation_instructions";
    /**
     * Takes one positional argument: String.format(CONCERT_DETAIL, "42") gives
     * /concert/details?concert_id=42. Formatting inserts the value raw, without URL encoding.
     */
    public static final String CONCERT_DETAIL = "/concert/details?concert_id=%1$s";
    public static final String ACCOUNT_RESET_PASSWORD = "/account/send_reset_password_instructions";

    public static final String ACCOUNT_INFO = "/account/info";
    /**
     * Alias of ACCOUNT_INFO, so both names resolve to /account/info.
     */
    public static final String ACCOUNT_UPDATA_INFO = ACCOUNT_INFO;
    public static final String ACCOUNT_UPLOAD_AVATAR_IMAGE = "/account/update_logo?file_key=%1$s";
    public static final String ACCOUNT_FOLLOW_USER = "/account/follow_other_people?target_id=%1$s";
    public static final String ACCOUNT_UNFOLLOW_USER = "/account/unfollow_other_people?target_id=%1$s";
    public static final String ACCOUNT_VIEW_SELF_FANS_LIST = "/account/view_follow_list?target_id=%1$s";
    public static final String ACCOUNT_OTHER_USER = "/account/view_other_people?target_id=%1$s";
    public static final String ACCOUNT_LOGOUT = "/account/logout";
    public static final String ACCOUNT_LOGIN = "/login_by_other_plateform";
    public static final String ACCOUNT_VIEW_OTHERS_FANS_LIST = "/account/veiw_other_people_follow_list?target_id=%1$s";
    public static final String ACCOUNT_GET_MSG_LIST = "/account/get_current_user_notifications";
    public static final String ACCOUNT_UNREAD_MSGF_COUNT = "/account/get_unread_notificaton_count";
    public static final String ACCOUNT_READ_ALL_MSG = "/account/read_all_notifications";
    /**
     * Takes three arguments in the order user id, latitude, longitude. FRIENDS_SHE_ME_NOLOCATION
     * below targets the same path with user_id alone.
     */
    public static final String FRIENDS_SHE_ME = "/account/she_and_me_story?user_id=%1$s&lat=%2$s&lng=%3$s";
    public static final String FRIENDS_SHE_ME_NOLOCATION = "/account/she_and_me_story?user_id=%1$s";
    public static final String FRIENDS_FIND = "/account/find_friends";
    /**
     * Same path as FRIENDS_FIND, with latitude and longitude as arguments 1 and 2.
     */
    public static final String FRIENDS__FIND_FORMAT = "/account/find_friends?lat=%1$s&lng=%2$s";
    public static final String ACCOUNT_PERSONAL_POST_LIVE_SHOT = "/account/my_liveshots?user_id=%1$s";
    public static final String ACCOUNT_PERSONAL_POST_LIVE_SHOT_OF_CONCERT = "/account/view_my_liveshots?user_id=%1$s&concert_liveshot_id=%2$s&page_index=%3$s";
    public static final String ACCOUNT_PERSONAL_TRACKED_LIVE_SHOT_OF_CONCERT = "/account/view_my_tracked_liveshots?user_id=%1$s&concert_liveshot_id=%2$s&page_index=%3$s";
    /**
     * Here argument 1 fills a path segment, not a query value. Formatting with "7" and 2 gives
     * /account/private_messages/7?page_index=2.
     */
    public static final String GET_PRIVATE_MESSAGE_WITH_FRIEND = "/account/private_messages/%1$s?page_index=%2$s";
    public static final String GET_PRIVATE_MEESAGE_LIST = "/account/private_messages";
    public static final String POST_PRIVATE_MESSAGE = "/account/private_message";
    public static final String MARK_PRIVATE_MESSAGE_READ = "/account/read_private_message";
    public static final String MARK_NOTIFICATION_READ = "/account/read_private_notification?message_id=%1$s";
    public static final String MARK_ALL_PRIVATE_MESSAGES_READ = "/account/read_all_private_messages";
    /**
     * Same path as ACCOUNT_READ_ALL_MSG.
     */
    public static final String MARK_ALL_NOTIFICATION_READ = "/account/read_all_notifications";

    /**
     * The user id becomes a path segment. UN_BLOCK_USER takes the same argument under
     * /account/cancel_block.
     */
    public static final String BLOCK_USER = "/account/block/user/%1$s";
    public static final String UN_BLOCK_USER = "/account/cancel_block/user/%1$s";


    public static final String HOME_CONCERT_LIST = "/home_concert_list?page_index=%1$s";
    public static final String SPLASH_ADVERTISEMENT = "/splash";
    public static final String FEEDBACK = "/user_feedback";
    public static final String UPLOAD_CITY = "/upload_city_info";
    public static final String SCAN_TTPOD_IDENTIFY = "/ttpod_identify";
    public static final String SCAN_MUSIC_STYLE_IDENTIFY = "/music_style_identify";
    public static final String SCAN_MUSIC_STYLE_CONFIRM = "/music_style_confirm?tag_id=%1$s";
    public static final String CONCERT_TRACKING = "/track/concert?concert_id=%1$s";
    public static final String CONCERT_CANCEL_TRACKING = "/cancel_track/concert?concert_id=%1$s";
    public static final String SINGER_TRACK = "/track/singer?singer_id=%1$s";
    public static final String SINGER_CANCEL_TRACK = "/cancel_track/singer?singer_id=%1$s";
    /**
     * Argument order is keyword, type, page. The keyword is inserted unencoded, so spaces, "&" or
     * "=" in it must be URL-encoded before formatting or they split the query.
     */
    public static final String CONCERT_SEARCH = "/concert/search?key_word=%1$s&type=%2$s&page_index=%3$s";
    public static final String SINGER_DETAIL = "/singer/details?singer_id=%1$s";
    public static final String CONCERT_LIST = "/concert_list?page_index=%1$s";
    public static final String LIVE_SHOT_GET_LIST = "/liveshot/concerts?page_index=%1$s";
    public static final String LIVE_SHOT_GET_TAGS = "/liveshot/get_tags";
    public static final String LIVE_SHOT_GET_TAGS_WITH_CONCERT_ID = "/liveshot/get_tags?concert_id=%1$s";
    public static final String LIVE_SHOT_POST_LIVE_SHOT = "/liveshot/post_liveshot";
    /**
     * Argument 1 is the concert liveshot id and argument 2 the page index.
     */
    public static final String LIVE_SHOT_GET_LIVESHOT = "/liveshot/concert_liveshots?concert_liveshot_id=%1$s&page_index=%2$s";
    public static final String LIVE_SHOT_GET_GURU = "/liveshot/guru_livshots/%1$s";
    public static final String LIVE_SHOT_VIEW_COUNT = "/liveshot/update_liveshot_viewed_count?concert_liveshot_id=%1$s";
    /**
     * The track, cancel-track, like and cancel-like paths all take liveshot_id first and type
     * second.
     */
    public static final String LIVE_SHOT_TRACK = "/liveshot/track?liveshot_id=%1$s&type=%2$s";
    public static final String LIVE_SHOT_CANCEL_TRACK = "/liveshot/cancel_track?liveshot_id=%1$s&type=%2$s";
    public static final String LIVE_SHOT_LIKE_THIS_LIVESHOT = "/liveshot/like_this_liveshot?liveshot_id=%1$s&type=%2$s";
    public static final String LIVE_SHOT_DISLIKE_THIS_LIVESHOT = "/liveshot/cancel_like_this_liveshot?liveshot_id=%1$s&type=%2$s";
    public static final String LIVE_SHOT_COMMENT = "/comment/liveshot";
    public static final String LIVE_SHOT_GURU_COMMENT = "/comment/guru_livshot";
    /**
     * Unlike the paths above, type comes third here, after liveshot_id and page_index.
     */
    public static final String LIVE_SHOT_GET_COMMNET = "/liveshot/comments?liveshot_id=%1$s&page_index=%2$s&type=%3$s";
    /**
     * Same path as LIVE_SHOT_GURU_COMMENT.
     */
    public static final String LIVE_SHOT_GURU_POST_GURU = "/comment/guru_livshot";
    public static final String LIVE_SHOT_GET_LIVESHOT_DETAIL = "/liveshot/details?liveshot_id=%1$s";
    public static final String LIVE_SHOT_UPADATE_SHARE_COUNT = "/liveshot/update_sharecount?liveshot_id=%1$s";
    public static final String LIVE_SHOT_GET_RELATE_CONCERT = "/liveshot/get_related_concerts?city=%1$s&date_in_seconds=%2$s";
    public static final String LIVE_SHOT_DELETE_LIVESHOT = "/liveshot/destroy?liveshot_id=%1$s";
    public static final String COMMENT_REPLY_DETAIL = "/comment/get_reply_detail?comment_id=%1$s&type=%2$s";
    public static final String UPDATE_PUSH_TOKEN = "/notification/update_token";
    public static final String UPLOAD_LAT_LNG = "/update_user_lat_lng";

    public static final String CONCERT_COMMENT = "/comment/concert";
    public static final String CONCERT_COMMENT_LIST = "/concert/show_comments?concert_id=%1$s&page_index=%2$s";
    public static final String SINGER_COMMENT = "/comment/singer";
    public static final String SINGER_COMMENT_LIST = "/singer/show_comments?singer_id=%1$s&page_index=%2$s";

    public static final String YI_ZHI_BO_ENTER_CHAT_ROOM = "/chat_room/enter?concert_id=%1$s";
    public static final String YI_ZHI_BO_LEAVE_CHAT_ROOM = "/chat_room/leave?concert_id=%1$s";

    public static final String YI_ZHI_BO_POST_MESSAGE = "/chat_room/messages";
    /**
     * Argument 1 is the concert id and argument 2 the timestamp, in that order.
     */
    public static final String YI_ZHI_BO_GET_MESSAGES = "/chat_room/messages?concert_id=%1$s&timestamp=%2$s";
    /**
     * The argument fills a path segment rather than a query value.
     */
    public static final String YI_ZHI_BO_END_LIVING = "/liveshot/end_live_video/%1$s";

    public static final String CONCERT_SEARCH_RECOMMEND = "/concert/search_recommend";

}
