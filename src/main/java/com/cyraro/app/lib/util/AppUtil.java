/*
 * Keeps the signed-in user's state in static fields, with most getters loading their value from
 * FileCache on first use and most setters writing to both memory and the cache. The profile user
 * is stored as Gson JSON, the v1 account info as fastjson JSON, and the style test result as the
 * object itself. getUserBaseEntity, canPublishYizhibo, isLogin and updateProfileUserTag all read
 * through getsProfileUser, and logOut clears both the fields and their cache keys. A server time
 * offset in seconds is also kept to correct the local clock.
 */
package com.cyraro.app.lib.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.cyraro.app.lib.cache.FileCache;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.musicstyle.MusicStyleItem;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AppUtil {
    /**
     * Doubles as the v1 token, see saveToken; null means not yet loaded or logged out.
     */
    @Deprecated
    private static String sClientId;
    private static UserBaseEntity sUserBaseEntity;
    private static ProfileUser sProfileUser;
    /**
     * Shared Gson instance; the loaders and savers recreate it if it is ever null.
     */
    private static Gson gson = new Gson();
    private static SHARE_MEDIA loginMedia;  // 登陸類型
    private static MusicStyleItem sLocalMusicStyleItem;  // 本地音乐风格
    private static String styleName;  // 风格名称
    private static UserAccountEntity sUserAccountEntity;  // v1 /account/info
    private static StyleCheckItemEntity sStyleCheckItemEntity;  // 音乐风格测试结果

    private static String clientSecret;
    private static String userId;

    /**
     * Positive when the server clock is ahead of the device, e.g. 10 when the server says 1010 and
     * the device 1000.
     */
    private static Long amendTimeSkewed = 0L;   //校准时间偏差单位：秒

    public static UserBaseEntity getUserBaseEntity() {
        // Built lazily from the profile user and then kept even if the profile changes, until
        // setUserBaseEntity or logOut replaces it.
        if(sUserBaseEntity == null && AppUtil.getsProfileUser() != null) {
            // The display name fills both the second and third arguments, and the music style name
            // falls back to "" when the profile has no user tag.
            sUserBaseEntity = new UserBaseEntity(AppUtil.getsProfileUser().getLegacy_user_id(), AppUtil.getsProfileUser().getDisplay_name(),
                    AppUtil.getsProfileUser().getDisplay_name(), AppUtil.getsProfileUser().getLogo(),
                    AppUtil.getsProfileUser().getUser_tag() != null? AppUtil.getsProfileUser().getUser_tag().getMusicStyleNamed() : "",
                    false, AppUtil.getsProfileUser().is_guru_user());
        }
        return sUserBaseEntity;
    }

    /**
     * Unlike most setters this only updates memory; passing null clears it so the next
     * getUserBaseEntity call rebuilds it from the profile user.
     */
    public static void setUserBaseEntity(ProfileUser profileUser) {
        if(profileUser == null) {
            sUserBaseEntity = null;
        } else {
            sUserBaseEntity = new UserBaseEntity(profileUser.getLegacy_user_id(), profileUser.getDisplay_name(),
                    profileUser.getDisplay_name(), profileUser.getLogo(),
                    profileUser.getUser_tag() != null? profileUser.getUser_tag().getMusicStyleNamed() : "",
                    false, profileUser.is_guru_user());
        }
    }

    /*
     * 是否可以发起易直播
     */
    public static boolean canPublishYizhibo() {
        if(AppUtil.getsProfileUser() == null) {
            String stringProfile = (String) FileCache.getsInstance().get("CACHE_CYRARO_PROFILE_USER");
            if(gson == null) {
                gson = new Gson();
            }
            sProfileUser = gson.fromJson(stringProfile, ProfileUser.class);
        }
        // With no profile in memory or cache, live publishing is reported as not allowed.
        return  sProfileUser == null? false : sProfileUser.isLive_enabled();
    }

    @Deprecated
    public static void setsClientId(String sClientId) {
        AppUtil.sClientId = sClientId;
        FileCache.getsInstance().put("CACHE_CLIENT_ID_KEY", sClientId);
    }

    @Deprecated
    public static String getsClientId() {
        // Lookup order is memory, then the client id cache key, then the profile's legacy client
        // id; that last fallback is kept in memory only and never written to the cache.
        if(TextUtils.isEmpty(sClientId)) {
            sClientId = (String) FileCache.getsInstance().get("CACHE_CLIENT_ID_KEY");
        }
        if(TextUtils.isEmpty(sClientId) && getsProfileUser() != null) {
            sClientId = getsProfileUser().getLegacy_client_id();
        }

        return sClientId;
    }

    /**
     * Counts as logged in when a profile user is found in memory or the cache; isLoggedIn checks
     * for a client id instead, so the two can disagree.
     */
    public static boolean isLogin() {
        return getsProfileUser() != null;
    }

    public static void logOut() {
        sClientId = null;
        sProfileUser = null;
        sUserBaseEntity = null;
        sUserAccountEntity = null;
        clientSecret = null;
        userId = null;

        // Memory and cache are both cleared so the lazy getters cannot reload the old user; login
        // media, local music style, style name, time offset and style test result are kept.
        FileCache.getsInstance().remove("CACHE_CLIENT_ID_KEY");
        FileCache.getsInstance().remove("CACHE_CLIENT_SECRET");
        FileCache.getsInstance().remove("CACHE_CYRARO_PROFILE_USER");
        FileCache.getsInstance().remove("CACHE_CLIENT_SECRET");
        FileCache.getsInstance().remove("CACHE_USER_ID");
        FileCache.getsInstance().remove("CACHE_USER_ACCOUNT");
    }

    public static SHARE_MEDIA getLoginMedia() {
        return loginMedia;
    }

    public static void setLoginMedia(SHARE_MEDIA loginMedia) {
        AppUtil.loginMedia = loginMedia;
    }

    public static MusicStyleItem getLocalMusicStyle() {
        // Gson gives null for a missing cache entry, so the cache is read again on later calls
        // until a style is saved.
        if(sLocalMusicStyleItem == null) {
            String jsonMusicStyleItem = (String) FileCache.getsInstance().get("CACHE_LOCAL_MUSIC_STYLE");
            if(gson == null) {
                gson = new Gson();
            }
            sLocalMusicStyleItem = gson.fromJson(jsonMusicStyleItem, MusicStyleItem.class);
        }
        return sLocalMusicStyleItem;
    }

    public static void setLocalMusicStyle(MusicStyleItem musicStyle) {
        sLocalMusicStyleItem = musicStyle;
        if(gson == null) {
            gson = new Gson();
        }
        // A null style serializes to the JSON text null, which reads back as no style.
        String jsonMusicStyleItem = gson.toJson(sLocalMusicStyleItem);
        FileCache.getsInstance().put("CACHE_LOCAL_MUSIC_STYLE", jsonMusicStyleItem);
    }

    /**
     * 获取风格名称
     */
    public static String getStyleName() {
        if(styleName == null) {
            styleName = (String) FileCache.getsInstance().get("CACHE_USER_STYLE_NAME");
        }
        return styleName;
    }

    public static void setStyleName(String style_name) {
        FileCache.getsInstance().put("CACHE_USER_STYLE_NAME", style_name);
        styleName = style_name;
    }

    public static Long getAmendTimeSkewed() {
        // The cache is read only while the in-memory offset is -1, and a null result there becomes
        // 0, so the returned value is never null.
        if(amendTimeSkewed == -1)
            amendTimeSkewed = (Long) FileCache.getsInstance().get("CACHE_AMEND_TIME_SKEWED");
        if(amendTimeSkewed == null)
            amendTimeSkewed = 0L;
        return amendTimeSkewed;
    }

    public static void setAmendTimeSkewed(Long serverTime) {
        // serverTime must be in seconds, as it is compared with the local clock truncated to
        // seconds: server 1010 against local 1000500 ms gives 1010 - 1000 = 10.
        amendTimeSkewed = serverTime - System.currentTimeMillis() / 1000;
        FileCache.getsInstance().put("CACHE_AMEND_TIME_SKEWED", amendTimeSkewed);
    }

    /*
     *校正后的时间戳
     */
    public static long getFixedSkewedTimeMillis() {
        // The result is in seconds, not milliseconds: with offset 10 and a local clock of 2000999
        // ms it returns 2000 + 10 = 2010.
        return System.currentTimeMillis() / 1000 + getAmendTimeSkewed();
    }

    public static String getClientSecret() {
        if(StringUtil.isEmpty(clientSecret)) {
            clientSecret = (String) FileCache.getsInstance().get("CACHE_CLIENT_SECRET");
        }
        // A missing cached secret becomes "", so callers never receive null.
        if(clientSecret == null) {
            clientSecret = "";
        }
        return clientSecret;
    }

    public static void setClientSecret(String clientSecret) {
        AppUtil.clientSecret = clientSecret;
        FileCache.getsInstance().put("CACHE_CLIENT_SECRET", AppUtil.clientSecret);
    }

    public static String getUserId() {
        if(StringUtil.isEmpty(userId)) {
            userId = (String) FileCache.getsInstance().get("CACHE_USER_ID");
        }

        // Same pattern as getClientSecret: a missing cached id becomes "" rather than null.
        if(userId == null) {
            userId = "";
        }
        return userId;
    }

    public static void setUserId(String userId) {
        AppUtil.userId = userId;
        FileCache.getsInstance().put("CACHE_USER_ID", AppUtil.userId);
    }

    public static ProfileUser getsProfileUser() {
        // Gson returns null for a null string, so with no cached profile this returns null and
        // retries the cache on the next call.
        if(sProfileUser == null) {
            String stringProfile = (String) FileCache.getsInstance().get("CACHE_CYRARO_PROFILE_USER");
            if(gson == null) {
                gson = new Gson();
            }
            sProfileUser = gson.fromJson(stringProfile, ProfileUser.class);
        }
        return sProfileUser;
    }

    public static void setsProfileUser(ProfileUser profileUser) {
        sProfileUser = profileUser;
        if(gson == null) {
            gson = new Gson();
        }
        // setsProfileUser(null) stores the JSON text null, which reads back as no profile and so
        // as logged out for isLogin.
        String stringProfile = gson.toJson(sProfileUser);
        FileCache.getsInstance().put("CACHE_CYRARO_PROFILE_USER", stringProfile);
    }

    public static void updateProfileUserTag(MusicStyleItem userTag) {
        // The tag changes only in memory; the cached profile JSON keeps the old tag until
        // setsProfileUser writes it again, and sUserBaseEntity is not rebuilt.
        if(getsProfileUser() != null) {
            sProfileUser.setUser_tag(userTag);
        }
    }


    /**
     * The v1 account info (/account/info), kept in memory and as JSON in the cache.
     */
    public static UserAccountEntity getUserInfo() {
        if(sUserAccountEntity == null) {
            String json = (String) FileCache.getsInstance().get("CACHE_USER_ACCOUNT");
            // Stays null when nothing is cached, so a null string is never handed to the parser.
            if(json != null) {
                sUserAccountEntity = JSON.parseObject(json, UserAccountEntity.class);
            }
        }
        return sUserAccountEntity;
    }

    /**
     * Saves the account info; null clears it. Returns false when it could not be written.
     */
    public static boolean setUserInfo(UserAccountEntity userAccountEntity) {
        try {
            // The cache is written first so memory changes only after a successful write; on a
            // RuntimeException the in-memory value stays as it was.
            FileCache.getsInstance().put("CACHE_USER_ACCOUNT", userAccountEntity == null ? null : JSON.toJSONString(userAccountEntity));
            sUserAccountEntity = userAccountEntity;
            return true;
        } catch (RuntimeException e) {
            LogUtil.e("AppUtil", "save user info: " + e);
            return false;
        }
    }

    public static UserAccountEntity getUserAccount() {
        return getUserInfo();
    }

    public static boolean saveUserAccount(UserAccountEntity userAccountEntity) {
        return setUserInfo(userAccountEntity);
    }

    /**
     * The v1 token is the client id.
     */
    public static void saveToken(String token) {
        setsClientId(token);
    }

    public static String getClientId() {
        return getsClientId();
    }

    /**
     * Logged in for the v1 requests: a client id is known.
     */
    public static boolean isLoggedIn() {
        // Goes through getsClientId, so a profile carrying a legacy client id counts as logged in
        // even when no token was saved.
        return !TextUtils.isEmpty(getsClientId());
    }

    public static void clearLoginInfo() {
        logOut();
    }

    public static StyleCheckItemEntity getsStyleCheckItemEntity() {
        if(sStyleCheckItemEntity == null) {
            // This cache entry holds the object itself rather than JSON, so it is cast directly.
            sStyleCheckItemEntity = (StyleCheckItemEntity) FileCache.getsInstance().get("CACHE_STYLE_CHECK_ITEM");
        }
        return sStyleCheckItemEntity;
    }

    public static void setsStyleCheckItemEntity(StyleCheckItemEntity styleCheckItemEntity) {
        sStyleCheckItemEntity = styleCheckItemEntity;
        FileCache.getsInstance().put("CACHE_STYLE_CHECK_ITEM", styleCheckItemEntity);
    }

    /**
     * The user tag here is the style test result, the same field getsStyleCheckItemEntity returns.
     */
    public static StyleCheckItemEntity getUserTag() {
        return getsStyleCheckItemEntity();
    }

    public static void saveUserTag(StyleCheckItemEntity userTag) {
        setsStyleCheckItemEntity(userTag);
    }

    /**
     * Keeps the avatar of the confirmed style as the local music style, which the login and
     * register screens show. The style is taken from the saved test result when there is one.
     */
    public static void setStyleAvatar(String styleAvatar) {
        MusicStyleItem item = getLocalMusicStyle();
        StyleCheckItemEntity style = getsStyleCheckItemEntity();
        // A test result replaces the whole stored item, copying only id, both style names, short
        // description and tag image, so other fields of the old local style are dropped.
        if(style != null) {
            item = new MusicStyleItem();
            item.setId(style.getId());
            item.setMusicStyleCn(style.getMusicStyleCn());
            item.setMusicStyleNamed(style.getMusicStyleNamed());
            item.setShortDesc(style.getShortDesc());
            item.setTagImage(style.getTagImage());
        } else if(item == null) {
            item = new MusicStyleItem();
        }
        item.setAvatar(styleAvatar);
        // Persisted through setLocalMusicStyle, which replaces both the field and the cached JSON.
        setLocalMusicStyle(item);
    }

}
