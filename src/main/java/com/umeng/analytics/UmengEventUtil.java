/*
 * Wraps MobclickAgent so that screens report events without knowing the event ids, which are kept
 * only in the private constants here. Two generic methods take the event id from the caller: one
 * counts an event, the other attaches a numeric value to it. Every other method sends its own
 * fixed id with a single label string; the sort-value method joins its two arguments into one
 * label. Nothing is kept between calls, and each method passes its context straight to the
 * library.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics events, sent through Umeng's MobclickAgent: each sendXxxAction reports one
 * event id with the user's action as label.
 */
public class UmengEventUtil {

    private static final String EVENT_ADVERTISEMENT = "advertisement";
    private static final String EVENT_CONCERT_DETAIL = "concert_detail";
    private static final String EVENT_SINGER_DETAIL = "singer_detail";
    private static final String EVENT_LIVE_SHOT = "live_shot";
    private static final String EVENT_LINK_TO_CONCERT = "link_to_concert";
    private static final String EVENT_LOGIN_PLATFORM = "login_platform";
    private static final String EVENT_SEARCH_TYPE = "search_type";
    private static final String EVENT_SEARCH_SORT_TYPE = "search_sort_type";
    private static final String EVENT_SEARCH_SORT_VALUE = "search_sort_value";
    private static final String EVENT_STYLE_VIEW = "style_view";
    private static final String EVENT_VIEW_SEARCH_RESULT = "view_search_result";
    private static final String EVENT_VIEW_TAGS = "view_tags";

    /**
     * Counts one occurrence of eventId.
     */
    public static void sendCounterEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Reports how long something took (milliseconds) under eventId.
     */
    public static void sendDurationEvent(Context context, String eventId, long durationMillis) {
        Map<String, String> attributes = new HashMap<>();
        // The library takes an int value, so durations longer than Integer.MAX_VALUE milliseconds
        // (about 24.8 days) are clamped to that maximum instead of wrapping in the cast. The
        // attribute map is empty, so only the id and the value are sent.
        MobclickAgent.onEventValue(context, eventId, attributes, (int) Math.min(durationMillis, Integer.MAX_VALUE));
    }

    public static void sendAdvertisementAction(Context context, String action) {
        MobclickAgent.onEvent(context, EVENT_ADVERTISEMENT, action);
    }

    public static void sendConcertDetailAction(Context context, String action) {
        MobclickAgent.onEvent(context, EVENT_CONCERT_DETAIL, action);
    }

    public static void sendSingerDetailAction(Context context, String action) {
        MobclickAgent.onEvent(context, EVENT_SINGER_DETAIL, action);
    }

    public static void sendLiveShotAction(Context context, String action) {
        MobclickAgent.onEvent(context, EVENT_LIVE_SHOT, action);
    }

    public static void sendLinkToConcertAction(Context context, String action) {
        MobclickAgent.onEvent(context, EVENT_LINK_TO_CONCERT, action);
    }

    /**
     * The platform name is the label, so all platforms are counted under one event id and told
     * apart by label.
     */
    public static void sendLoginPlatformAction(Context context, String platform) {
        MobclickAgent.onEvent(context, EVENT_LOGIN_PLATFORM, platform);
    }

    public static void sendSearchTypeAction(Context context, String type) {
        MobclickAgent.onEvent(context, EVENT_SEARCH_TYPE, type);
    }

    public static void sendSearchSortTypeAction(Context context, String sortType) {
        MobclickAgent.onEvent(context, EVENT_SEARCH_SORT_TYPE, sortType);
    }

    public static void sendSearchSortValueAction(Context context, String sortType, String value) {
        // With sortType "price" and value "asc" the label is "price:asc". A null value gives
        // "price:null", because string concatenation writes null that way.
        MobclickAgent.onEvent(context, EVENT_SEARCH_SORT_VALUE, sortType + ":" + value);
    }

    public static void sendStyleViewAction(Context context, String action) {
        MobclickAgent.onEvent(context, EVENT_STYLE_VIEW, action);
    }

    public static void sendViewSearchResultAction(Context context, String action) {
        MobclickAgent.onEvent(context, EVENT_VIEW_SEARCH_RESULT, action);
    }

    public static void sendViewTagsAction(Context context, String action) {
        MobclickAgent.onEvent(context, EVENT_VIEW_TAGS, action);
    }
}
