package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Live shots: the feeds, one shot, likes, collects (tracks), comments, tags, related concerts,
 * posting and deleting, view and share counts, a user's shots, and the chat room of a live video.
 *
 * Tables: liveshots (id, concert_id, user_id, title, cover | medium, content, tags[names], time,
 * medium_type 2 photo / 3 video, video_id, living, is_guru_post, body, share_count, view_count),
 * likes and liveshot_tracks (liveshot_id, user_id), comments (id, liveshot_id, user_id, content,
 * time, reply_comment_id), liveshot_tags (name, concert_id optional), chat_events (id, concert_id,
 * user_id, kind enter / quit / message, content, time). A "concert live shot" is the group of the
 * shots of one concert; its id is the concert's id.
 */
public class LiveShotRoutes {
    static final int PAGE_SIZE = 5;
    static final int CHAT_INTERVAL_MS = 3000;

    static void register(StubServer s) {
        Db db = s.db();

        // The user shots of one concert, newest first.
        s.v1("GET", "/liveshot/concert_liveshots", call -> {
            JSONObject concert = groupConcert(db, call.query("concert_liveshot_id"));
            List<JSONObject> shots = newestFirst(db.where("liveshots", l -> sameId(l.get("concert_id"), concert.get("id")) && !l.getBooleanValue("is_guru_post")));
            int page = call.queryInt("page_index", 1);
            JSONArray items = new JSONArray();
            for (JSONObject shot : Db.page(shots, page, PAGE_SIZE)) {
                items.add(entity(s, shot, call.user()));
            }
            JSONObject answer = new JSONObject();
            answer.put("liveshots", items);
            answer.put("short_name", concert.getString("short_name"));
            answer.put("is_guru_post", false);
            answer.put("share_info", CoreRoutes.shareInfo(s, concert.getString("short_name"), "/page/liveshots/" + concert.get("id"), concert.getString("poster")));
            answer.put("share_all_url", s.base() + "/page/liveshots/" + concert.get("id"));
            answer.put("page_index", page);
            answer.put("page_size", PAGE_SIZE);
            answer.put("total_count", shots.size());
            answer.put("total_page", Db.pageCount(shots.size(), PAGE_SIZE));
            return answer;
        });
        s.page("/page/liveshots/{id}", call -> {
            JSONObject concert = ConcertRoutes.concert(db, call.path("id"));
            StringBuilder html = new StringBuilder("<html><body><h1>" + concert.getString("short_name") + "</h1>");
            for (JSONObject shot : db.where("liveshots", l -> sameId(l.get("concert_id"), concert.get("id")))) {
                html.append("<p><img src=\"").append(medium(s, shot)).append("\"/> ").append(text(shot)).append("</p>");
            }
            return html.append("</body></html>").toString();
        });

        // One shot.
        s.v1("GET", "/liveshot/details", call -> {
            JSONObject shot = shot(db, call.query("liveshot_id"));
            JSONObject viewer = call.user();
            JSONObject entity = entity(s, shot, viewer);
            JSONObject concert = db.byId("concerts", shot.get("concert_id"));
            entity.put("concert_title", concert == null ? null : concert.getString("name"));
            entity.put("is_my_post", viewer != null && viewer.getString("id").equals(shot.getString("user_id")));
            entity.put("is_my_track", marked(db, "liveshot_tracks", shot, viewer));
            entity.put("likes", likers(s, db, shot, viewer));
            entity.put("top_comments", comments(s, db, shot, 1, 3));
            entity.put("timestamp", shot.getLongValue("time"));
            JSONObject answer = new JSONObject();
            answer.put("detail", entity);
            return answer;
        });
        s.v1("POST", "/liveshot/destroy", call -> {
            JSONObject me = call.requireUser();
            JSONObject shot = shot(db, call.query("liveshot_id"));
            if (!me.getString("id").equals(shot.getString("user_id"))) {
                throw new ApiError(403, "not_author", "Only its author can delete a live shot");
            }
            db.delete("liveshots", l -> l == shot);
            db.delete("likes", l -> sameId(l.get("liveshot_id"), shot.get("id")));
            db.delete("liveshot_tracks", l -> sameId(l.get("liveshot_id"), shot.get("id")));
            db.delete("comments", c -> sameId(c.get("liveshot_id"), shot.get("id")));
            return "";
        });

        // Likes and collects of user shots (type 1) and guru shots (type 2): one table of shots.
        s.v1("POST", "/liveshot/like_this_liveshot", call -> mark(db, "likes", call, true));
        s.v1("POST", "/liveshot/cancel_like_this_liveshot", call -> mark(db, "likes", call, false));
        s.v1("POST", "/liveshot/track", call -> mark(db, "liveshot_tracks", call, true));
        s.v1("POST", "/liveshot/cancel_track", call -> mark(db, "liveshot_tracks", call, false));
        s.v1("POST", "/liveshot/update_sharecount", call -> {
            JSONObject shot = shot(db, call.query("liveshot_id"));
            shot.put("share_count", shot.getIntValue("share_count") + 1);
            JSONObject count = new JSONObject();
            count.put("count", shot.getIntValue("share_count"));
            return count.toJSONString();
        });

        // Comments, newest first; posting one (user shots and guru shots).
        s.v1("GET", "/liveshot/comments", call -> {
            JSONObject shot = shotOfType(db, call.query("liveshot_id"), call.query("type"));
            JSONObject answer = new JSONObject();
            answer.put("comments", comments(s, db, shot, call.queryInt("page_index", 1), PAGE_SIZE));
            return answer;
        });
        s.v1("POST", "/comment/liveshot", call -> postComment(db, call, "1"));
        s.v1("POST", "/comment/guru_livshot", call -> postComment(db, call, "2"));

        // A guru shot, by its id or by the concert whose guru shot it is.
        s.v1("GET", "/liveshot/guru_livshots/{id}", call -> {
            JSONObject shot = guruShot(db, call.path("id"));
            JSONObject viewer = call.user();
            JSONObject answer = new JSONObject();
            answer.put("web_view_url", s.base() + "/page/guru/" + shot.get("id"));
            answer.put("is_my_like", marked(db, "likes", shot, viewer));
            answer.put("is_my_track", marked(db, "liveshot_tracks", shot, viewer));
            answer.put("is_my_post", viewer != null && viewer.getString("id").equals(shot.getString("user_id")));
            answer.put("likes_count", count(db, "likes", shot));
            answer.put("comments_count", count(db, "comments", shot));
            answer.put("track_count", count(db, "liveshot_tracks", shot));
            answer.put("likes", likers(s, db, shot, viewer));
            answer.put("top_comments", comments(s, db, shot, 1, 3));
            answer.put("share_info", CoreRoutes.shareInfo(s, shot.getString("title"), "/page/guru/" + shot.get("id"), shot.getString("cover")));
            return answer;
        });
        s.page("/page/guru/{id}", call -> {
            JSONObject shot = guruShot(db, call.path("id"));
            JSONObject author = db.byId("users", shot.getString("user_id"));
            return "<html><body><h1>" + shot.getString("title") + "</h1><p><a href=\"#view_user_info." + (author == null ? "" : author.get("legacy_user_id"))
                    + "\">" + (author == null ? "" : author.getString("display_name")) + "</a></p><img src=\"" + medium(s, shot) + "\"/><p>"
                    + text(shot) + "</p></body></html>";
        });

        // Tags (the concert's own first, then the common ones).
        s.v1("GET", "/liveshot/get_tags", call -> {
            String concertId = call.query("concert_id");
            JSONArray tags = new JSONArray();
            List<String> names = new ArrayList<>();
            for (JSONObject tag : db.table("liveshot_tags")) {
                if (!concertId.isEmpty() && sameId(tag.get("concert_id"), concertId)) {
                    names.add(tag.getString("name"));
                }
            }
            for (JSONObject tag : db.table("liveshot_tags")) {
                if (tag.get("concert_id") == null && !names.contains(tag.getString("name"))) {
                    names.add(tag.getString("name"));
                }
            }
            for (String name : names) {
                JSONObject tag = new JSONObject();
                tag.put("x", 0);
                tag.put("y", 0);
                tag.put("name", name);
                tags.add(tag);
            }
            JSONObject answer = new JSONObject();
            answer.put("tags", tags);
            return answer;
        });

        // Concerts of the city (any city when none is given) within a day of the given time,
        // then the other concerts of the city, nearest in time first.
        s.v1("GET", "/liveshot/get_related_concerts", call -> {
            String city = call.query("city");
            long now = call.query("date_in_seconds").isEmpty() ? System.currentTimeMillis() / 1000 : Long.parseLong(call.query("date_in_seconds"));
            List<JSONObject> found = db.where("concerts", c -> city.isEmpty() || city.equalsIgnoreCase(c.getString("city")));
            found.sort(Comparator.comparingLong(c -> Math.abs(c.getLongValue("concert_date_start") - now)));
            JSONArray related = new JSONArray();
            for (JSONObject concert : found) {
                JSONObject cell = new JSONObject();
                for (String key : new String[]{"id", "name", "short_name", "city", "concert_date_start", "sale_status"}) {
                    cell.put(key, concert.get(key));
                }
                cell.put("venue_name", concert.getString("address"));
                cell.put("venue_address", concert.getString("address"));
                cell.put("title_image", s.image(concert.getString("poster")));
                related.add(cell);
            }
            JSONObject answer = new JSONObject();
            answer.put("related_concerts", related);
            answer.put("page_index", 1);
            answer.put("page_size", related.size());
            answer.put("total_page", 1);
            return answer;
        });

        // Post a photo (type 2) or start a live video (type 3).
        s.v1("POST", "/liveshot/post_liveshot", call -> {
            JSONObject me = call.requireUser();
            JSONObject body = call.body();
            JSONObject concert = ConcertRoutes.concert(db, body == null ? null : body.getString("concert_id"));
            String path = body.getString("medium_path");
            if (path == null || path.isEmpty()) {
                throw new ApiError(400, "no_medium", "A live shot needs a picture");
            }
            JSONObject row = new JSONObject();
            row.put("id", db.newId());
            row.put("concert_id", concert.get("id"));
            row.put("user_id", me.getString("id"));
            row.put("title", concert.getString("short_name"));
            row.put("city", concert.getString("city"));
            row.put("time", System.currentTimeMillis() / 1000);
            row.put("pub_date", day(row.getLongValue("time")));
            // The app names the picture by its CDN address; the object store here keeps it under the same key.
            row.put("medium", s.base() + "/oss/" + path.replaceFirst("^[a-z]+://[^/]+/", ""));
            row.put("medium_type", body.getIntValue("medium_type"));
            row.put("content", body.getString("content"));
            row.put("video_id", body.getString("video_id"));
            row.put("living", body.getIntValue("medium_type") == 3);
            JSONArray tags = new JSONArray();
            JSONArray tagList = body.getJSONArray("tag_list");
            for (int i = 0; tagList != null && i < tagList.size(); i++) {
                tags.add(tagList.getJSONObject(i).getString("name"));
            }
            row.put("tags", tags);
            row.put("at_user_list", body.getJSONArray("at_user_list"));
            row.put("is_guru_post", false);
            db.insert("liveshots", row);
            JSONObject answer = new JSONObject();
            answer.put("liveshot_id", row.getLong("id"));
            answer.put("concert_liveshot_id", concert.getLongValue("id"));
            return answer;
        });
        s.v1("POST", "/liveshot/end_live_video/{id}", call -> {
            JSONObject me = call.requireUser();
            JSONObject shot = shot(db, call.path("id"));
            if (!me.getString("id").equals(shot.getString("user_id"))) {
                throw new ApiError(403, "not_author", "Only its author can end a live video");
            }
            shot.put("living", false);
            return "";
        });

        // The chat room of a concert's live video. The cursor "timestamp" is the id of the
        // last event seen; every answer holds the events after it.
        s.v1("POST", "/chat_room/enter", call -> {
            JSONObject me = call.requireUser();
            String concertId = call.query("concert_id");
            JSONObject room = chatAnswer(s, db, concertId, 0);
            chatEvent(db, concertId, me, "enter", "joined the room");
            return room;
        });
        s.v1("POST", "/chat_room/leave", call -> {
            JSONObject me = call.requireUser();
            chatEvent(db, call.query("concert_id"), me, "quit", "left the room");
            return "";
        });
        s.v1("POST", "/chat_room/messages", call -> {
            JSONObject me = call.requireUser();
            JSONObject body = call.body();
            String content = body == null ? null : body.getString("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError(400, "empty_message", "A message needs some text");
            }
            chatEvent(db, body.getString("concert_id"), me, "message", content);
            return "";
        });
        s.v1("GET", "/chat_room/messages", call -> chatAnswer(s, db, call.query("concert_id"), call.queryInt("timestamp", 0)));

        // The channel of concerts with user shots, most viewed first (HMAC).
        s.hmac("GET", "/api/v1/channel/liveshots", call -> {
            List<JSONObject> concerts = new ArrayList<>();
            for (JSONObject concert : db.table("concerts")) {
                if (!db.where("liveshots", l -> sameId(l.get("concert_id"), concert.get("id")) && !l.getBooleanValue("is_guru_post")).isEmpty()) {
                    concerts.add(concert);
                }
            }
            concerts.sort((a, b) -> b.getIntValue("liveshot_viewed_count") - a.getIntValue("liveshot_viewed_count"));
            int page = call.queryInt("page_index", 1);
            JSONArray result = new JSONArray();
            for (JSONObject concert : Db.page(concerts, page, PAGE_SIZE)) {
                List<JSONObject> shots = newestFirst(db.where("liveshots", l -> sameId(l.get("concert_id"), concert.get("id")) && !l.getBooleanValue("is_guru_post")));
                JSONObject cell = new JSONObject();
                cell.put("id", concert.getLongValue("id"));
                cell.put("title", concert.getString("short_name"));
                cell.put("city", concert.getString("city"));
                cell.put("cover", medium(s, shots.get(0)));
                cell.put("pub_date", shots.get(0).getString("pub_date"));
                cell.put("view_count", concert.getIntValue("liveshot_viewed_count"));
                int likes = 0, comments = 0, shares = 0;
                for (JSONObject shot : shots) {
                    likes += count(db, "likes", shot);
                    comments += count(db, "comments", shot);
                    shares += shot.getIntValue("share_count");
                }
                cell.put("likes_count", likes);
                cell.put("comments_count", comments);
                cell.put("share_count", shares);
                result.add(cell);
            }
            return hmacPage(result, page, concerts.size());
        });

        // Guru posts by feed: hot (most liked), new, video, festival (HMAC).
        s.hmac("GET", "/api/v1/channel/travels", call -> {
            String type = call.query("type");
            List<JSONObject> posts = db.where("liveshots", l -> l.getBooleanValue("is_guru_post")
                    && (!"video".equals(type) || l.getIntValue("medium_type") == 3)
                    && (!"festival".equals(type) || l.getBooleanValue("is_festival")));
            posts = newestFirst(posts);
            if ("hot".equals(type)) {
                posts.sort((a, b) -> count(db, "likes", b) - count(db, "likes", a));
            }
            int page = call.queryInt("page_index", 1);
            JSONArray result = new JSONArray();
            for (JSONObject shot : Db.page(posts, page, PAGE_SIZE)) {
                JSONObject cell = new JSONObject();
                cell.put("id", shot.getLongValue("id"));
                cell.put("title", shot.getString("title"));
                cell.put("cover", medium(s, shot));
                cell.put("is_guru_post", true);
                cell.put("is_recommend", shot.getBooleanValue("is_recommend"));
                cell.put("likes_count", count(db, "likes", shot));
                cell.put("comments_count", count(db, "comments", shot));
                cell.put("share_count", shot.getIntValue("share_count"));
                cell.put("viewed_count", shot.getIntValue("view_count"));
                cell.put("user", author(s, db, shot));
                result.add(cell);
            }
            return hmacPage(result, page, posts.size());
        });

        // A user's posted / liked shots by month (HMAC).
        s.hmac("GET", "/api/v1/users/{id}/profile/liveshots", call -> liveIn(s, db, call, false));
        s.hmac("GET", "/api/v1/users/{id}/profile/liked_liveshots", call -> liveIn(s, db, call, true));

        // A user's concerts with posted shots and with collected shots.
        s.v1("GET", "/account/my_liveshots", call -> {
            JSONObject user = AccountRoutes.user(db, call.query("user_id"));
            List<JSONObject> posted = db.where("liveshots", l -> user.getString("id").equals(l.getString("user_id")));
            List<JSONObject> tracked = tracked(db, user);
            JSONObject answer = new JSONObject();
            JSONArray mine = concertCells(s, db, posted);
            JSONArray collected = concertCells(s, db, tracked);
            answer.put("my_liveshots", mine);
            answer.put("my_liveshots_count", posted.size());
            answer.put("tracked_liveshots", collected);
            answer.put("tracked_liveshots_count", tracked.size());
            return answer;
        });
        // A user's posted / collected shots of one concert.
        s.v1("GET", "/account/view_my_liveshots", call -> {
            JSONObject user = AccountRoutes.user(db, call.query("user_id"));
            return concertShots(s, db, call, db.where("liveshots", l -> user.getString("id").equals(l.getString("user_id"))));
        });
        s.v1("GET", "/account/view_my_tracked_liveshots", call -> {
            JSONObject user = AccountRoutes.user(db, call.query("user_id"));
            return concertShots(s, db, call, tracked(db, user));
        });
    }

    // ---- shots ----

    static boolean sameId(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static JSONObject shot(Db db, String id) {
        JSONObject shot = id == null ? null : db.byId("liveshots", id);
        if (shot == null) {
            throw new ApiError(404, "no_liveshot", "No such live shot");
        }
        return shot;
    }

    /** The concert of a concert live shot; a shot's id stands for the concert of that shot. */
    static JSONObject postComment(Db db, Call call, String type) {
        JSONObject me = call.requireUser();
        JSONObject body = call.body();
        JSONObject shot = shotOfType(db, body == null ? null : body.getString("liveshot_id"), type);
        String content = body.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "empty_comment", "A comment needs some text");
        }
        JSONObject row = new JSONObject();
        row.put("id", db.newId());
        row.put("liveshot_id", shot.get("id"));
        row.put("user_id", me.getString("id"));
        row.put("content", content);
        row.put("time", System.currentTimeMillis() / 1000);
        row.put("reply_comment_id", body.getLongValue("reply_comment_id"));
        row.put("at_user_list", body.getJSONArray("at_user_list"));
        db.insert("comments", row);
        JSONObject answer = new JSONObject();
        answer.put("comment_id", row.getLong("id"));
        return answer;
    }

    /** A user shot (type 1) or a guru shot (type 2, also by its concert's id). */
    static JSONObject shotOfType(Db db, String id, String type) {
        JSONObject shot = "2".equals(type) ? guruShot(db, id) : shot(db, id);
        if (shot.getBooleanValue("is_guru_post") != "2".equals(type)) {
            throw new ApiError(400, "wrong_type", "The live shot is not of that type");
        }
        return shot;
    }

    /** The concert of a concert live shot; a shot's id stands for the concert of that shot. */
    static JSONObject groupConcert(Db db, String id) {
        JSONObject concert = db.byId("concerts", id);
        if (concert == null) {
            JSONObject shot = db.byId("liveshots", id);
            concert = shot == null ? null : db.byId("concerts", shot.get("concert_id"));
        }
        if (concert == null) {
            throw new ApiError(404, "no_concert", "No such concert");
        }
        return concert;
    }

    /** A guru shot by its id, or the guru shot of the concert of that id. */
    static JSONObject guruShot(Db db, String id) {
        JSONObject shot = db.byId("liveshots", id);
        if (shot == null || !shot.getBooleanValue("is_guru_post")) {
            shot = db.first("liveshots", l -> l.getBooleanValue("is_guru_post") && sameId(l.get("concert_id"), id));
        }
        if (shot == null) {
            throw new ApiError(404, "no_liveshot", "No such guru live shot");
        }
        return shot;
    }

    static List<JSONObject> newestFirst(List<JSONObject> shots) {
        List<JSONObject> sorted = new ArrayList<>(shots);
        sorted.sort(Db.NEWEST_FIRST);
        return sorted;
    }

    static String medium(StubServer s, JSONObject shot) {
        return shot.getString("medium") != null ? shot.getString("medium") : s.image(shot.getString("cover"));
    }

    static String text(JSONObject shot) {
        return shot.getString("body") != null ? shot.getString("body") : shot.getString("content") == null ? "" : shot.getString("content");
    }

    static int count(Db db, String table, JSONObject shot) {
        return db.where(table, r -> sameId(r.get("liveshot_id"), shot.get("id"))).size();
    }

    static boolean marked(Db db, String table, JSONObject shot, JSONObject user) {
        return user != null && db.first(table, r -> sameId(r.get("liveshot_id"), shot.get("id")) && user.getString("id").equals(r.getString("user_id"))) != null;
    }

    /** Likes or collects (type 1 user shot, 2 guru shot) for the signed-in user; answers the new count. */
    static JSONObject mark(Db db, String table, Call call, boolean on) {
        JSONObject me = call.requireUser();
        JSONObject shot = shotOfType(db, call.query("liveshot_id"), call.query("type"));
        boolean had = marked(db, table, shot, me);
        if (on && !had) {
            JSONObject row = new JSONObject();
            row.put("liveshot_id", shot.get("id"));
            row.put("user_id", me.getString("id"));
            db.insert(table, row);
        } else if (!on && had) {
            db.delete(table, r -> sameId(r.get("liveshot_id"), shot.get("id")) && me.getString("id").equals(r.getString("user_id")));
        }
        JSONObject answer = new JSONObject();
        answer.put("count", count(db, table, shot));
        return answer;
    }

    /** LiveShotEntity keys. */
    static JSONObject entity(StubServer s, JSONObject shot, JSONObject viewer) {
        Db db = s.db();
        JSONObject author = db.byId("users", shot.getString("user_id"));
        JSONObject concert = db.byId("concerts", shot.get("concert_id"));
        JSONObject entity = new JSONObject();
        entity.put("liveshot_id", shot.getLongValue("id"));
        entity.put("concert_id", shot.getLongValue("concert_id"));
        entity.put("concert_liveshot_id", shot.getLongValue("concert_id"));
        entity.put("short_name", concert == null ? shot.getString("title") : concert.getString("short_name"));
        entity.put("comments_count", count(db, "comments", shot));
        entity.put("likes_count", count(db, "likes", shot));
        entity.put("share_count", shot.getIntValue("share_count"));
        entity.put("is_my_like", marked(db, "likes", shot, viewer));
        entity.put("humanize_timestamp", shot.getString("pub_date"));
        entity.put("user_id", author == null ? 0 : author.getLongValue("legacy_user_id"));
        entity.put("user_display_name", author == null ? "" : author.getString("display_name"));
        entity.put("user_avatar", author == null ? null : s.image(author.getString("logo")));
        entity.put("is_guru_user", author != null && author.getBooleanValue("is_guru_user"));
        JSONObject medium = new JSONObject();
        medium.put("type", shot.get("medium_type") == null ? 2 : shot.getIntValue("medium_type"));
        medium.put("medium", medium(s, shot));
        medium.put("content", shot.getString("content") == null ? shot.getString("title") : shot.getString("content"));
        medium.put("video_id", shot.getString("video_id"));
        medium.put("living", shot.getBooleanValue("living"));
        JSONArray tags = new JSONArray();
        JSONArray names = shot.getJSONArray("tags");
        for (int i = 0; names != null && i < names.size(); i++) {
            JSONObject tag = new JSONObject();
            tag.put("x", 0);
            tag.put("y", 0);
            tag.put("name", names.getString(i));
            tags.add(tag);
        }
        medium.put("tags", tags);
        entity.put("shoot_medium", medium);
        entity.put("share_url", s.base() + "/page/liveshots/" + shot.get("concert_id"));
        entity.put("share_info", CoreRoutes.shareInfo(s, entity.getString("short_name"), "/page/liveshots/" + shot.get("concert_id"), shot.getString("cover") == null ? "liveshot" : shot.getString("cover")));
        return entity;
    }

    static JSONArray likers(StubServer s, Db db, JSONObject shot, JSONObject viewer) {
        JSONArray likers = new JSONArray();
        for (JSONObject like : db.where("likes", l -> sameId(l.get("liveshot_id"), shot.get("id")))) {
            JSONObject user = db.byId("users", like.getString("user_id"));
            if (user != null) {
                likers.add(AccountRoutes.userBase(s, db, user, viewer));
            }
        }
        return likers;
    }

    /** RichCommentEntity / CommentEntity keys, newest first. */
    static JSONArray comments(StubServer s, Db db, JSONObject shot, int page, int size) {
        List<JSONObject> rows = db.where("comments", c -> sameId(c.get("liveshot_id"), shot.get("id")));
        rows.sort(Db.NEWEST_FIRST);
        JSONArray comments = new JSONArray();
        for (JSONObject row : Db.page(rows, page, size)) {
            JSONObject user = db.byId("users", row.getString("user_id"));
            JSONObject comment = new JSONObject();
            comment.put("id", row.getLongValue("id"));
            comment.put("user_id", user == null ? 0 : user.getLongValue("legacy_user_id"));
            comment.put("display_name", user == null ? "" : user.getString("display_name"));
            comment.put("logo", user == null ? null : s.image(user.getString("logo")));
            comment.put("is_guru_user", user != null && user.getBooleanValue("is_guru_user"));
            comment.put("time", row.getLongValue("time"));
            comment.put("content", row.getString("content"));
            JSONObject replied = row.getLongValue("reply_comment_id") == 0 ? null : db.byId("comments", row.get("reply_comment_id"));
            comment.put("is_reply", replied != null);
            JSONArray at = new JSONArray();
            if (replied != null) {
                JSONObject target = db.byId("users", replied.getString("user_id"));
                if (target != null) {
                    JSONObject atUser = new JSONObject();
                    atUser.put("id", target.getLongValue("legacy_user_id"));
                    atUser.put("display_name", target.getString("display_name"));
                    at.add(atUser);
                }
            }
            comment.put("at_user_list", at);
            comments.add(comment);
        }
        return comments;
    }

    static JSONObject author(StubServer s, Db db, JSONObject shot) {
        JSONObject author = db.byId("users", shot.getString("user_id"));
        if (author == null) {
            return null;
        }
        JSONObject user = new JSONObject();
        user.put("id", String.valueOf(author.get("legacy_user_id")));
        user.put("display_name", author.getString("display_name"));
        user.put("logo", s.image(author.getString("logo")));
        return user;
    }

    static List<JSONObject> tracked(Db db, JSONObject user) {
        List<JSONObject> shots = new ArrayList<>();
        for (JSONObject track : db.where("liveshot_tracks", t -> user.getString("id").equals(t.getString("user_id")))) {
            JSONObject shot = db.byId("liveshots", track.get("liveshot_id"));
            if (shot != null) {
                shots.add(shot);
            }
        }
        return shots;
    }

    /** ConcertLiveShotEntity keys: one cell per concert of the shots. */
    static JSONArray concertCells(StubServer s, Db db, List<JSONObject> shots) {
        Map<String, List<JSONObject>> byConcert = new LinkedHashMap<>();
        for (JSONObject shot : newestFirst(shots)) {
            byConcert.computeIfAbsent(String.valueOf(shot.get("concert_id")), k -> new ArrayList<>()).add(shot);
        }
        JSONArray cells = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> group : byConcert.entrySet()) {
            JSONObject concert = db.byId("concerts", group.getKey());
            if (concert == null) {
                continue;
            }
            JSONArray covers = new JSONArray();
            int likes = 0, comments = 0;
            boolean guru = false, living = false;
            for (JSONObject shot : group.getValue()) {
                covers.add(medium(s, shot));
                likes += count(db, "likes", shot);
                comments += count(db, "comments", shot);
                guru |= shot.getBooleanValue("is_guru_post");
                living |= shot.getBooleanValue("living");
            }
            JSONObject cell = new JSONObject();
            cell.put("concert_liveshot_id", concert.getLongValue("id"));
            cell.put("short_name", concert.getString("short_name"));
            cell.put("city", concert.getString("city"));
            cell.put("concert_date_start", concert.getLongValue("concert_date_start"));
            cell.put("covers", covers);
            cell.put("media_count", group.getValue().size());
            cell.put("likes_count", likes);
            cell.put("comments_count", comments);
            cell.put("is_guru_post", guru);
            cell.put("is_live_start", living);
            cell.put("viewed_count", concert.getIntValue("liveshot_viewed_count"));
            cells.add(cell);
        }
        return cells;
    }

    /** PersonalPostLiveShotResponseEntity: the shots of one concert live shot, a page of them. */
    static JSONObject concertShots(StubServer s, Db db, Call call, List<JSONObject> shots) {
        String concertId = call.query("concert_liveshot_id");
        List<JSONObject> ofConcert = new ArrayList<>();
        for (JSONObject shot : newestFirst(shots)) {
            if (sameId(shot.get("concert_id"), concertId) && !shot.getBooleanValue("is_guru_post")) {
                ofConcert.add(shot);
            }
        }
        JSONArray items = new JSONArray();
        for (JSONObject shot : Db.page(ofConcert, call.queryInt("page_index", 1), PAGE_SIZE)) {
            items.add(entity(s, shot, call.user()));
        }
        JSONObject answer = new JSONObject();
        answer.put("liveshots", items);
        answer.put("my_liveshots_count", ofConcert.size());
        return answer;
    }

    static JSONObject hmacPage(JSONArray result, int page, int total) {
        JSONObject pageInfo = new JSONObject();
        pageInfo.put("is_last_page", page >= Db.pageCount(total, PAGE_SIZE));
        JSONObject answer = new JSONObject();
        answer.put("result", result);
        answer.put("page", pageInfo);
        return answer;
    }

    static String day(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000));
    }

    /** LiveShotSecondRoot: the user's posted (or liked) shots, grouped by concert, the groups by month. */
    static JSONObject liveIn(StubServer s, Db db, Call call, boolean liked) {
        JSONObject user = AccountRoutes.user(db, call.path("id"));
        List<JSONObject> posted = db.where("liveshots", l -> user.getString("id").equals(l.getString("user_id")));
        List<JSONObject> likedShots = new ArrayList<>();
        for (JSONObject like : db.where("likes", l -> user.getString("id").equals(l.getString("user_id")))) {
            JSONObject shot = db.byId("liveshots", like.get("liveshot_id"));
            if (shot != null) {
                likedShots.add(shot);
            }
        }
        List<JSONObject> shots = newestFirst(liked ? likedShots : posted);
        // One child per guru shot, one per concert for user shots.
        List<JSONObject> children = new ArrayList<>();
        Map<String, JSONObject> ugcByConcert = new LinkedHashMap<>();
        for (JSONObject shot : shots) {
            if (shot.getBooleanValue("is_guru_post")) {
                JSONObject child = child(s, db, shot, shot.getLongValue("id"));
                child.put("is_guru_post", true);
                child.put("poster", medium(s, shot));
                children.add(child);
                continue;
            }
            String key = String.valueOf(shot.get("concert_id"));
            JSONObject child = ugcByConcert.get(key);
            if (child == null) {
                child = child(s, db, shot, shot.getLongValue("concert_id"));
                child.put("ugc_list", new JSONArray());
                ugcByConcert.put(key, child);
                children.add(child);
            } else {
                child.put("likes_count", child.getIntValue("likes_count") + count(db, "likes", shot));
                child.put("comments_count", child.getIntValue("comments_count") + count(db, "comments", shot));
                child.put("share_count", child.getIntValue("share_count") + shot.getIntValue("share_count"));
            }
            JSONObject ugc = new JSONObject();
            ugc.put("id", shot.getLongValue("id"));
            ugc.put("medium_type", shot.get("medium_type") == null ? 2 : shot.getIntValue("medium_type"));
            ugc.put("poster", medium(s, shot));
            child.getJSONArray("ugc_list").add(ugc);
        }
        int page = call.queryInt("page_index", 1);
        Map<String, JSONObject> months = new LinkedHashMap<>();
        for (JSONObject child : Db.page(children, page, PAGE_SIZE)) {
            String month = child.getString("pub_date").substring(0, 7);
            JSONObject group = months.get(month);
            if (group == null) {
                group = new JSONObject();
                group.put("date", month);
                group.put("liveshots", new JSONArray());
                months.put(month, group);
            }
            group.getJSONArray("liveshots").add(child);
        }
        JSONObject answer = new JSONObject();
        answer.put("liveshots", new JSONArray(new ArrayList<>(months.values())));
        answer.put("my_count", posted.size());
        answer.put("liked_count", likedShots.size());
        JSONObject pageInfo = new JSONObject();
        pageInfo.put("is_last_page", page >= Db.pageCount(children.size(), PAGE_SIZE));
        answer.put("page", pageInfo);
        return answer;
    }

    static JSONObject child(StubServer s, Db db, JSONObject shot, long id) {
        JSONObject child = new JSONObject();
        child.put("id", id);
        child.put("title", shot.getString("title"));
        child.put("city", shot.getString("city"));
        child.put("pub_date", shot.getString("pub_date") == null ? day(shot.getLongValue("time")) : shot.getString("pub_date"));
        child.put("likes_count", count(db, "likes", shot));
        child.put("comments_count", count(db, "comments", shot));
        child.put("share_count", shot.getIntValue("share_count"));
        child.put("view_count", shot.getIntValue("view_count"));
        child.put("is_guru_post", false);
        return child;
    }

    // ---- chat room ----

    static void chatEvent(Db db, String concertId, JSONObject user, String kind, String content) {
        JSONObject event = new JSONObject();
        event.put("id", db.newId());
        event.put("concert_id", concertId);
        event.put("user_id", user.getString("id"));
        event.put("kind", kind);
        event.put("content", content);
        event.put("time", System.currentTimeMillis() / 1000);
        db.insert("chat_events", event);
    }

    /** ChatMessageResponseEntity: the events of the room after the cursor. */
    static JSONObject chatAnswer(StubServer s, Db db, String concertId, long after) {
        JSONArray fresh = new JSONArray();
        JSONArray quitted = new JSONArray();
        JSONArray messages = new JSONArray();
        long last = after;
        Map<String, Boolean> inRoom = new LinkedHashMap<>();
        for (JSONObject event : db.where("chat_events", e -> concertId.equals(e.getString("concert_id")))) {
            String kind = event.getString("kind");
            if ("enter".equals(kind) || "quit".equals(kind)) {
                inRoom.put(event.getString("user_id"), "enter".equals(kind));
            }
            if (event.getLongValue("id") <= after) {
                continue;
            }
            last = Math.max(last, event.getLongValue("id"));
            JSONObject user = db.byId("users", event.getString("user_id"));
            if (user == null) {
                continue;
            }
            JSONObject message = new JSONObject();
            message.put("display_name", user.getString("display_name"));
            message.put("content", event.getString("content"));
            messages.add(message);
            if ("quit".equals(kind)) {
                quitted.add(chatUser(s, user));
            }
        }
        // The users in the room now who came after the cursor (all of them for a newcomer).
        for (Map.Entry<String, Boolean> entry : inRoom.entrySet()) {
            if (entry.getValue()) {
                JSONObject user = db.byId("users", entry.getKey());
                long entered = 0;
                for (JSONObject event : db.where("chat_events", e -> concertId.equals(e.getString("concert_id")) && "enter".equals(e.getString("kind")) && entry.getKey().equals(e.getString("user_id")))) {
                    entered = Math.max(entered, event.getLongValue("id"));
                }
                if (user != null && entered > after) {
                    fresh.add(chatUser(s, user));
                }
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("fresh_users", fresh);
        answer.put("quitted_users", quitted);
        answer.put("messages", messages);
        answer.put("interval", CHAT_INTERVAL_MS);
        answer.put("timestamp", last);
        return answer;
    }

    static JSONObject chatUser(StubServer s, JSONObject user) {
        JSONObject chatUser = new JSONObject();
        chatUser.put("user_id", user.getLongValue("legacy_user_id"));
        chatUser.put("display_name", user.getString("display_name"));
        chatUser.put("logo", s.image(user.getString("logo")));
        chatUser.put("is_guru_user", user.getBooleanValue("is_guru_user"));
        return chatUser;
    }
}
