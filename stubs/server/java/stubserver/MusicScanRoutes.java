package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Music taste scan endpoints of the server stand-in. A style is identified from the singers the app
 * sends: each singer found in the singers table votes for the styles (table music_styles) whose
 * genres hold the singer's genre. The answer lists the styles by votes, most first, then the others
 * by id. A confirmed style becomes the signed-in user's user_tag.
 */
class MusicScanRoutes {

    static void register(StubServer s) {
        Db db = s.db();
        // Flow A, local scan: {"singer_list": [...]} -> {"tags": [StyleCheckItemEntity]}
        s.v1("POST", "/music_style_identify", call -> {
            JSONObject body = call.body();
            return styleCheck(s, rank(db, body == null ? null : body.getJSONArray("singer_list")));
        });
        // Flow A, TTPod scan: {"user_id": n} -> the styles of the songs of that TTPod account.
        s.v1("POST", "/ttpod_identify", call -> {
            JSONObject body = call.body();
            JSONObject account = body == null ? null : db.byId("ttpod_users", body.get("user_id"));
            if (account == null) {
                throw new ApiError(404, "not_found", "Unknown TTPod account");
            }
            List<Object> singers = new ArrayList<>();
            for (Object song : account.getJSONArray("songs")) {
                singers.add(((JSONObject) song).getString("singer"));
            }
            return styleCheck(s, rank(db, singers));
        });
        // Flow A, confirm: ?tag_id=n -> {"style_avatar": url}
        s.v1("POST", "/music_style_confirm", call -> {
            JSONObject answer = new JSONObject();
            answer.put("style_avatar", s.image(confirm(s, call, call.query("tag_id")).getString("avatar")));
            return answer;
        });
        // Flow B: {"scan_singers": [...]} (or no body) -> [MusicStyleItem]
        s.hmac("POST", "/api/v1/music_styles/identify", call -> {
            JSONObject body = call.body();
            JSONArray items = new JSONArray();
            for (JSONObject style : rank(db, body == null ? null : body.getJSONArray("scan_singers"))) {
                items.add(musicStyleItem(s, style));
            }
            return items;
        });
        // Flow B, confirm: {"tag_id": n} -> the confirmed style's name
        s.hmac("POST", "/api/v1/music_styles/confirm", call -> {
            JSONObject body = call.body();
            return confirm(s, call, body == null ? null : body.getString("tag_id")).getString("music_style_named");
        });
    }

    /** All styles, those with the most votes from the singers first; unknown singers do not vote. */
    static List<JSONObject> rank(Db db, Collection<Object> singers) {
        final Map<Object, Integer> votes = new HashMap<>();
        if (singers != null) {
            for (Object name : singers) {
                JSONObject singer = name == null ? null
                        : db.first("singers", r -> String.valueOf(name).trim().equalsIgnoreCase(r.getString("standard_name")));
                String genre = singer == null ? null : singer.getString("genre");
                for (JSONObject style : db.table("music_styles")) {
                    for (Object g : style.getJSONArray("genres")) {
                        if (String.valueOf(g).equalsIgnoreCase(genre)) {
                            votes.merge(style.get("id"), 1, Integer::sum);
                        }
                    }
                }
            }
        }
        List<JSONObject> styles = new ArrayList<>(db.table("music_styles"));
        styles.sort((a, b) -> {
            int byVotes = votes.getOrDefault(b.get("id"), 0) - votes.getOrDefault(a.get("id"), 0);
            return byVotes != 0 ? byVotes : Long.compare(a.getLongValue("id"), b.getLongValue("id"));
        });
        return styles;
    }

    /** The style of tagId, kept as the signed-in user's user_tag (nobody signed in: nothing to keep). */
    static JSONObject confirm(StubServer s, Call call, String tagId) {
        JSONObject style = tagId == null || tagId.isEmpty() ? null : s.db().byId("music_styles", tagId.trim());
        if (style == null) {
            throw new ApiError(404, "not_found", "No such music style");
        }
        JSONObject user = call.user();
        if (user != null) {
            user.put("user_tag", musicStyleItem(s, style));
        }
        return style;
    }

    /** StyleCheckResponseEntity keys. */
    static JSONObject styleCheck(StubServer s, List<JSONObject> styles) {
        JSONArray tags = new JSONArray();
        for (JSONObject style : styles) {
            JSONObject tag = new JSONObject();
            for (String key : new String[]{"id", "big_category", "small_category", "music_style_cn", "music_style_en",
                    "music_style_named", "short_desc", "long_desc"}) {
                tag.put(key, style.get(key));
            }
            tag.put("tag_image", s.image(style.getString("image")));
            tag.put("thumb", s.image(style.getString("image")));
            tag.put("tag_image_size", "64x64");
            tag.put("share_url", s.base() + "/page/music_style/" + style.get("id"));
            tags.add(tag);
        }
        JSONObject answer = new JSONObject();
        answer.put("tags", tags);
        return answer;
    }

    /** MusicStyleItem keys (also the user_tag of a user). */
    static JSONObject musicStyleItem(StubServer s, JSONObject style) {
        JSONObject item = new JSONObject();
        item.put("id", style.getLongValue("id"));
        item.put("music_style_cn", style.getString("music_style_cn"));
        item.put("music_style_named", style.getString("music_style_named"));
        item.put("short_desc", style.getString("short_desc"));
        item.put("tag_image", s.image(style.getString("image")));
        item.put("avatar", s.image(style.getString("avatar")));
        JSONObject share = new JSONObject();
        share.put("title", style.getString("music_style_named"));
        share.put("content", "My music style is " + style.getString("music_style_named") + ": " + style.getString("short_desc"));
        share.put("url", s.base() + "/page/music_style/" + style.get("id"));
        share.put("icon", s.image(style.getString("image")));
        item.put("share_info", share);
        return item;
    }
}
