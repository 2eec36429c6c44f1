package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search, singer and comment endpoints of the server stand-in: the search recommendation (filters
 * and hot words, the hot words counted from the searches made), the keyword search over concerts,
 * live shots and singers, a singer's details, recent concerts and comments, following a singer,
 * a user's followed singers, posting singer and concert comments and replies (a reply notifies
 * the replied author), and the detail of a reply. Tables: search_words (word, count), singer_tracks (user_id, singer_id), comments (id,
 * singer_id / concert_id / liveshot_id, user_id, content, time, reply_comment_id, is_reply,
 * at_user_list); singers may carry related_ids.
 */
class SearchRoutes {

    static final int SEARCH_PAGE_SIZE = 5;
    static final int COMMENT_PAGE_SIZE = 10;
    static final int FOCUS_PAGE_SIZE = 10;
    static final int HOT_WORDS = 8;

    static void register(StubServer s) {
        Db db = s.db();

        // The filter values come from the concerts and singers held; the hot words are the
        // most searched ones.
        s.v1("GET", "/concert/search_recommend", call -> {
            List<String> cities = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (JSONObject concert : ConcertRoutes.byDate(db.table("concerts"))) {
                addOnce(cities, concert.getString("city"));
                addOnce(types, concert.getString("concert_type"));
            }
            List<String> singers = new ArrayList<>();
            for (JSONObject singer : db.table("singers")) {
                addOnce(singers, singer.getString("standard_name"));
            }
            List<String> tags = new ArrayList<>();
            for (JSONObject tag : db.table("concert_tags")) {
                addOnce(tags, tag.getString("name"));
            }
            List<JSONObject> words = new ArrayList<>(db.table("search_words"));
            words.sort(Comparator.comparingInt((JSONObject w) -> w.getIntValue("count")).reversed());
            List<String> hot = new ArrayList<>();
            for (JSONObject word : words.subList(0, Math.min(HOT_WORDS, words.size()))) {
                hot.add(word.getString("word"));
            }
            JSONObject answer = new JSONObject();
            answer.put("cities", cities);
            answer.put("singers", singers);
            answer.put("concert_types", types);
            answer.put("tags", tags);
            answer.put("hot_words", hot);
            return answer;
        });

        // One page of concerts, live shots or singers whose texts hold the keyword (any
        // case); a first page counts the keyword as searched once.
        s.hmac("GET", "/api/v1/search", call -> {
            String keyword = call.query("keyword").trim();
            String word = keyword.toLowerCase(Locale.ROOT);
            int page = call.queryInt("page_index", 1);
            if (word.isEmpty()) {
                throw new ApiError(400, "no_keyword", "Type something to search");
            }
            if (page == 1) {
                count(db, keyword);
            }
            JSONArray result = new JSONArray();
            int total;
            String type = call.query("type");
            if ("singer".equals(type)) {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject singer : db.table("singers")) {
                    if (holds(word, singer.getString("standard_name"), singer.getString("pinyin_name"), singer.getString("genre"))) {
                        found.add(singer);
                    }
                }
                for (JSONObject singer : Db.page(found, page, SEARCH_PAGE_SIZE)) {
                    result.add(focusSinger(s, db, singer));
                }
                total = found.size();
            } else if ("liveshot".equals(type)) {
                List<JSONObject> children = new ArrayList<>();
                Map<String, JSONObject> byConcert = new LinkedHashMap<>();
                for (JSONObject shot : LiveShotRoutes.newestFirst(db.table("liveshots"))) {
                    JSONObject concert = db.byId("concerts", shot.get("concert_id"));
                    if (!holds(word, shot.getString("title"), shot.getString("city"), concert == null ? null : concert.getString("name"))) {
                        continue;
                    }
                    if (shot.getBooleanValue("is_guru_post")) {
                        JSONObject child = LiveShotRoutes.child(s, db, shot, shot.getLongValue("id"));
                        child.put("is_guru_post", true);
                        child.put("poster", LiveShotRoutes.medium(s, shot));
                        children.add(child);
                        continue;
                    }
                    // User shots of one concert make one row, its id the concert's.
                    JSONObject child = byConcert.get(String.valueOf(shot.get("concert_id")));
                    if (child == null) {
                        child = LiveShotRoutes.child(s, db, shot, shot.getLongValue("concert_id"));
                        if (concert != null) {
                            child.put("title", concert.getString("name"));
                        }
                        child.put("ugc_list", new JSONArray());
                        byConcert.put(String.valueOf(shot.get("concert_id")), child);
                        children.add(child);
                    }
                    JSONObject ugc = new JSONObject();
                    ugc.put("id", shot.getLongValue("id"));
                    ugc.put("medium_type", shot.get("medium_type") == null ? 2 : shot.getIntValue("medium_type"));
                    ugc.put("poster", LiveShotRoutes.medium(s, shot));
                    child.getJSONArray("ugc_list").add(ugc);
                }
                result.addAll(Db.page(children, page, SEARCH_PAGE_SIZE));
                total = children.size();
            } else if ("concert".equals(type)) {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject concert : ConcertRoutes.byDate(db.table("concerts"))) {
                    StringBuilder names = new StringBuilder();
                    for (JSONObject singer : ConcertRoutes.singers(db, concert)) {
                        names.append(singer.getString("standard_name")).append(' ');
                    }
                    if (holds(word, concert.getString("name"), concert.getString("short_name"), concert.getString("city"),
                            concert.getString("address"), names.toString())) {
                        found.add(concert);
                    }
                }
                for (JSONObject concert : Db.page(found, page, SEARCH_PAGE_SIZE)) {
                    result.add(secondConcert(s, concert));
                }
                total = found.size();
            } else {
                throw new ApiError(400, "bad_type", "Unknown search type " + type);
            }
            JSONObject pageInfo = new JSONObject();
            pageInfo.put("is_last_page", page >= Db.pageCount(total, SEARCH_PAGE_SIZE));
            JSONObject answer = new JSONObject();
            answer.put("result", result);
            answer.put("page", pageInfo);
            return answer;
        });

        // J5c: the concerts of a singer, by date.
        s.hmac("GET", "/api/v1/singers/{id}/recent_concerts", call -> {
            JSONObject singer = singer(db, call.path("id"));
            JSONArray concerts = new JSONArray();
            for (JSONObject concert : concertsOf(db, singer)) {
                concerts.add(secondConcert(s, concert));
            }
            return concerts;
        });

        // The singers a user follows, a page at a time.
        s.hmac("GET", "/api/v1/users/{id}/profile/singers", call -> {
            JSONObject user = AccountRoutes.user(db, call.path("id"));
            List<JSONObject> followed = new ArrayList<>();
            for (JSONObject track : db.where("singer_tracks", t -> user.getString("id").equals(t.getString("user_id")))) {
                JSONObject singer = db.byId("singers", track.get("singer_id"));
                if (singer != null) {
                    followed.add(singer);
                }
            }
            int page = call.queryInt("page_index", 1);
            JSONArray singers = new JSONArray();
            for (JSONObject singer : Db.page(followed, page, FOCUS_PAGE_SIZE)) {
                singers.add(focusSinger(s, db, singer));
            }
            JSONObject pageInfo = new JSONObject();
            pageInfo.put("is_last_page", page >= Db.pageCount(followed.size(), FOCUS_PAGE_SIZE));
            pageInfo.put("total_page", Db.pageCount(followed.size(), FOCUS_PAGE_SIZE));
            JSONObject answer = new JSONObject();
            answer.put("singers", singers);
            answer.put("page", pageInfo);
            return answer;
        });

        // The singer with concerts, followers and related singers.
        s.v1("GET", "/singer/details", call -> {
            JSONObject singer = singer(db, call.query("singer_id"));
            JSONObject viewer = call.user();
            JSONObject entity = singerBase(s, db, singer, viewer);
            entity.put("brief_introduction", singer.getString("brief_introduction"));
            entity.put("genre", singer.getString("genre"));
            entity.put("share_url", s.base() + "/page/singer/" + singer.get("id"));
            entity.put("attend_concerts", ConcertRoutes.cells(s, concertsOf(db, singer), viewer));
            JSONArray followers = new JSONArray();
            for (JSONObject track : db.where("singer_tracks", t -> same(t.get("singer_id"), singer.get("id")))) {
                JSONObject user = db.byId("users", track.get("user_id"));
                if (user != null) {
                    followers.add(ConcertRoutes.userBase(s, user));
                }
            }
            entity.put("tracked_users", followers);
            JSONArray related = new JSONArray();
            for (JSONObject other : db.table("singers")) {
                boolean listed = singer.getJSONArray("related_ids") != null && singer.getJSONArray("related_ids").contains(other.get("id"));
                boolean sameGenre = singer.getString("genre") != null && singer.getString("genre").equals(other.getString("genre"));
                if (!same(other.get("id"), singer.get("id")) && (listed || sameGenre)) {
                    related.add(singerBase(s, db, other, viewer));
                }
            }
            entity.put("related_singers", related);
            return entity;
        });

        s.page("/page/singer/{id}", call -> {
            JSONObject singer = singer(db, call.path("id"));
            return "<html><body><h1>" + singer.getString("standard_name") + "</h1><p>"
                    + singer.getString("brief_introduction") + "</p></body></html>";
        });

        // A singer's comments, newest first.
        s.v1("GET", "/singer/show_comments", call -> {
            JSONObject singer = singer(db, call.query("singer_id"));
            List<JSONObject> rows = db.where("comments", c -> same(c.get("singer_id"), singer.get("id")));
            rows.sort(Db.NEWEST_FIRST);
            JSONArray comments = new JSONArray();
            for (JSONObject row : Db.page(rows, call.queryInt("page_index", 1), COMMENT_PAGE_SIZE)) {
                comments.add(ConcertRoutes.comment(s, db, row));
            }
            JSONObject answer = new JSONObject();
            answer.put("comments", comments);
            return answer;
        });

        // Follow / unfollow a singer; the answer names the follower.
        s.v1("POST", "/track/singer", call -> track(s, db, call, true));
        s.v1("POST", "/cancel_track/singer", call -> track(s, db, call, false));

        // A comment or a reply on a singer or a concert.
        s.v1("POST", "/comment/singer", call -> postComment(db, call, "singer_id", "singers"));
        s.v1("POST", "/comment/concert", call -> postComment(db, call, "concert_id", "concerts"));

        // A reply to one of my comments, with the comment it answers and what it belongs to.
        s.v1("GET", "/comment/get_reply_detail", call -> {
            JSONObject reply = db.byId("comments", call.query("comment_id"));
            if (reply == null) {
                throw new ApiError(404, "no_comment", "No such comment");
            }
            JSONObject author = db.byId("users", reply.getString("user_id"));
            JSONObject info = new JSONObject();
            info.put("id", author == null ? 0 : author.getLongValue("legacy_user_id"));
            info.put("logo", author == null ? null : s.image(author.getString("logo")));
            info.put("message_title", (author == null ? "Someone" : author.getString("display_name")) + " replied to your comment");
            info.put("message_content", reply.getString("content"));
            info.put("comment_time", reply.getLongValue("time"));
            JSONObject replied = reply.getLongValue("reply_comment_id") == 0 ? null : db.byId("comments", reply.get("reply_comment_id"));
            JSONObject related = new JSONObject();
            for (String key : new String[]{"singer_id", "concert_id", "liveshot_id"}) {
                if (reply.get(key) != null) {
                    related.put("id", reply.getLongValue(key));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("comment_info", info);
            answer.put("reply_comment_content", replied == null ? null : replied.getString("content"));
            answer.put("related_obj", related);
            return answer;
        });
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static void addOnce(List<String> list, String value) {
        if (value != null && !list.contains(value)) {
            list.add(value);
        }
    }

    /** True when one of the texts holds the (lower-case) word, in any case. */
    static boolean holds(String word, String... texts) {
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Counts one search of the keyword (words of any case count together). */
    static void count(Db db, String keyword) {
        JSONObject row = db.first("search_words", w -> keyword.equalsIgnoreCase(w.getString("word")));
        if (row == null) {
            row = new JSONObject();
            row.put("word", keyword);
            db.insert("search_words", row);
        }
        row.put("count", row.getIntValue("count") + 1);
    }

    static JSONObject singer(Db db, String id) {
        JSONObject singer = id == null ? null : db.byId("singers", id);
        if (singer == null) {
            throw new ApiError(404, "no_singer", "No such singer");
        }
        return singer;
    }

    static List<JSONObject> concertsOf(Db db, JSONObject singer) {
        List<JSONObject> concerts = new ArrayList<>();
        for (JSONObject concert : ConcertRoutes.byDate(db.table("concerts"))) {
            JSONArray ids = concert.getJSONArray("singer_ids");
            if (ids != null && ids.contains(singer.get("id"))) {
                concerts.add(concert);
            }
        }
        return concerts;
    }

    static boolean tracks(Db db, JSONObject user, Object singerId) {
        return user != null && db.first("singer_tracks", t -> user.getString("id").equals(t.getString("user_id"))
                && same(t.get("singer_id"), singerId)) != null;
    }

    /** SingerBaseEntity. */
    static JSONObject singerBase(StubServer s, Db db, JSONObject singer, JSONObject viewer) {
        JSONObject base = new JSONObject();
        base.put("id", singer.getLongValue("id"));
        base.put("standard_name", singer.getString("standard_name"));
        base.put("pinyin_name", singer.getString("pinyin_name"));
        base.put("logo", s.image(singer.getString("logo")));
        base.put("is_tracked", tracks(db, viewer, singer.get("id")));
        base.put("feature_count", concertsOf(db, singer).size());
        return base;
    }

    /** SingerFoucsEntity (search results and followed singers). */
    static JSONObject focusSinger(StubServer s, Db db, JSONObject singer) {
        JSONObject item = new JSONObject();
        item.put("id", singer.getLongValue("id"));
        item.put("name", singer.getString("standard_name"));
        item.put("logo", s.image(singer.getString("logo")));
        List<JSONObject> upcoming = concertsOf(db, singer);
        upcoming.removeIf(c -> c.getLongValue("concert_date_end") < System.currentTimeMillis() / 1000);
        item.put("recent_count", upcoming.size());
        return item;
    }

    /** ConcertSecondEntity. */
    static JSONObject secondConcert(StubServer s, JSONObject concert) {
        JSONObject item = new JSONObject();
        item.put("id", concert.getLongValue("id"));
        item.put("title", concert.getString("name"));
        item.put("city", concert.getString("city"));
        item.put("poster", s.image(concert.getString("poster")));
        item.put("dates", ConcertRoutes.date(concert.getLongValue("concert_date_start"), "yyyy.MM.dd"));
        item.put("sale_Status", concert.getIntValue("sale_status"));
        item.put("sale_Status_Desc", ConcertRoutes.saleStatusDesc(concert));
        return item;
    }

    static Object track(StubServer s, Db db, Call call, boolean on) {
        JSONObject me = call.requireUser();
        JSONObject singer = singer(db, call.query("singer_id"));
        db.delete("singer_tracks", t -> me.getString("id").equals(t.getString("user_id")) && same(t.get("singer_id"), singer.get("id")));
        if (on) {
            JSONObject track = new JSONObject();
            track.put("user_id", me.getString("id"));
            track.put("singer_id", singer.getLongValue("id"));
            db.insert("singer_tracks", track);
        }
        JSONObject answer = new JSONObject();
        answer.put("tracked_user", ConcertRoutes.userBase(s, me));
        return answer;
    }

    /** Stores a comment of the signed-in user on the row of table named by the body's key. */
    static Object postComment(Db db, Call call, String key, String table) {
        JSONObject me = call.requireUser();
        JSONObject body = call.body();
        if (body == null || body.getString("content") == null || body.getString("content").trim().isEmpty()) {
            throw new ApiError(400, "empty_comment", "A comment needs some text");
        }
        JSONObject target = body.get(key) == null ? null : db.byId(table, body.get(key));
        if (target == null) {
            throw new ApiError(404, "no_target", "Nothing to comment on: " + key + " " + body.get(key));
        }
        JSONObject row = new JSONObject();
        row.put("id", db.newId());
        row.put(key, target.getLongValue("id"));
        row.put("user_id", me.getString("id"));
        row.put("content", body.getString("content"));
        row.put("time", System.currentTimeMillis() / 1000);
        JSONArray at = new JSONArray();
        long replyTo = body.getLongValue("reply_comment_id");
        if (replyTo > 0) {
            JSONObject replied = db.byId("comments", replyTo);
            if (replied == null || !same(replied.get(key), target.get("id"))) {
                throw new ApiError(404, "no_comment", "No such comment to reply to");
            }
            JSONObject author = db.byId("users", replied.getString("user_id"));
            if (author != null) {
                JSONObject atUser = new JSONObject();
                atUser.put("id", author.getLongValue("legacy_user_id"));
                atUser.put("display_name", author.getString("display_name"));
                at.add(atUser);
            }
            row.put("reply_comment_id", replyTo);
        }
        row.put("is_reply", replyTo > 0);
        row.put("at_user_list", at);
        db.insert("comments", row);
        JSONObject replied = replyTo > 0 ? db.byId("comments", replyTo) : null;
        if (replied != null && !me.getString("id").equals(replied.getString("user_id"))) {
            // The replied author finds the reply among the notifications (msg area's table):
            // type 3 for a singer comment, 2 for a concert comment.
            JSONObject notification = new JSONObject();
            notification.put("id", db.newId());
            notification.put("user_id", replied.getString("user_id"));
            notification.put("from_user_id", me.getString("id"));
            notification.put("message_type", "singer_id".equals(key) ? 3 : 2);
            notification.put("message_data_id", row.getLongValue("id"));
            notification.put("message_title", "replied to your comment");
            notification.put("message_content", row.getString("content"));
            notification.put("send_time", row.getLongValue("time"));
            notification.put("is_read", false);
            db.insert("notifications", notification);
        }
        JSONObject answer = new JSONObject();
        answer.put("comment_id", row.getLongValue("id"));
        return answer;
    }
}
