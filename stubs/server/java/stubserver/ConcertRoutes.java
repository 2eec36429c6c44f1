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
import java.util.TreeMap;

/**
 * Concert endpoints of the server stand-in: the home concert list, concert search, details and
 * comments, want-to / been marks and the user's want-to / been lists, the concert channel with its
 * filter options, the home live-shot concerts, the app update info, feedback, and the web pages the
 * concert screens open (buy link, user agreement).
 */
class ConcertRoutes {

    static final int HOME_PAGE_SIZE = 5;
    static final int SEARCH_PAGE_SIZE = 5;
    static final int CHANNEL_PAGE_SIZE = 5;
    static final int SECOND_PAGE_SIZE = 5;
    static final int LIVESHOT_PAGE_SIZE = 6;

    static void register(StubServer s) {
        Db db = s.db();

        s.v1("GET", "/home_concert_list", call -> {
            List<JSONObject> concerts = byDate(db.table("concerts"));
            int page = call.queryInt("page_index", 1);
            JSONObject answer = new JSONObject();
            answer.put("concert_list", cells(s, Db.page(concerts, page, HOME_PAGE_SIZE), call.user()));
            answer.put("ads", CoreRoutes.currentAds(s, "home"));
            answer.put("page_index", page);
            answer.put("page_size", HOME_PAGE_SIZE);
            answer.put("total_count", concerts.size());
            answer.put("total_page", Db.pageCount(concerts.size(), HOME_PAGE_SIZE));
            return answer;
        });

        // type "city" matches the city only; any other type matches name, short name, city, venue
        // and singer names.
        s.v1("GET", "/concert/search", call -> {
            String word = call.query("key_word").trim().toLowerCase(Locale.ROOT);
            String type = call.query("type");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject concert : byDate(db.table("concerts"))) {
                StringBuilder text = new StringBuilder(concert.getString("city"));
                if (!"city".equals(type)) {
                    text.append(' ').append(concert.getString("name")).append(' ').append(concert.getString("short_name"))
                            .append(' ').append(concert.getString("address"));
                    for (JSONObject singer : singers(db, concert)) {
                        text.append(' ').append(singer.getString("standard_name"));
                    }
                }
                if (!word.isEmpty() && text.toString().toLowerCase(Locale.ROOT).contains(word)) {
                    found.add(concert);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("concert_list", cells(s, Db.page(found, call.queryInt("page_index", 1), SEARCH_PAGE_SIZE), call.user()));
            answer.put("total_page", Db.pageCount(found.size(), SEARCH_PAGE_SIZE));
            return answer;
        });

        s.v1("GET", "/concert/details", call -> details(s, concert(db, call.query("concert_id")), call.user()));

        s.v1("GET", "/concert/show_comments", call -> {
            String concertId = call.query("concert_id");
            List<JSONObject> rows = db.where("comments", c -> concertId.equals(String.valueOf(c.get("concert_id"))));
            rows.sort(Db.NEWEST_FIRST);
            JSONArray comments = new JSONArray();
            for (JSONObject row : Db.page(rows, call.queryInt("page_index", 1), 10)) {
                comments.add(comment(s, db, row));
            }
            JSONObject answer = new JSONObject();
            answer.put("comments", comments);
            return answer;
        });

        // Want-to and been exclude each other: setting one mark drops the other.
        s.hmac("POST", "/api/v1/concerts/{id}/wish", call -> mark(db, call, "wishes", "traveled", true));
        s.hmac("DELETE", "/api/v1/concerts/{id}/wish", call -> mark(db, call, "wishes", "traveled", false));
        s.hmac("POST", "/api/v1/concerts/{id}/traveled", call -> mark(db, call, "traveled", "wishes", true));
        s.hmac("DELETE", "/api/v1/concerts/{id}/traveled", call -> mark(db, call, "traveled", "wishes", false));

        s.hmac("GET", "/api/v1/users/{id}/profile/wish_concerts", call -> secondList(s, db, call, "wishes"));
        s.hmac("GET", "/api/v1/users/{id}/profile/traveled_concerts", call -> secondList(s, db, call, "traveled"));

        s.hmac("GET", "/api/v1/channel/concert_options", call -> {
            TreeMap<String, List<String>> byLetter = new TreeMap<>();
            List<String> types = new ArrayList<>();
            for (JSONObject concert : db.table("concerts")) {
                String city = concert.getString("city");
                List<String> names = byLetter.computeIfAbsent(city.substring(0, 1).toUpperCase(Locale.ROOT), k -> new ArrayList<>());
                if (!names.contains(city)) {
                    names.add(city);
                }
                if (concert.getString("concert_type") != null && !types.contains(concert.getString("concert_type"))) {
                    types.add(concert.getString("concert_type"));
                }
            }
            JSONArray others = new JSONArray();
            for (Map.Entry<String, List<String>> entry : byLetter.entrySet()) {
                JSONObject item = new JSONObject();
                item.put("letter", entry.getKey());
                item.put("names", entry.getValue());
                others.add(item);
            }
            JSONArray recommended = new JSONArray();
            for (JSONObject city : db.table("recommend_cities")) {
                recommended.add(city.getString("name"));
            }
            JSONArray tags = new JSONArray();
            for (JSONObject tag : db.table("concert_tags")) {
                JSONObject item = new JSONObject();
                item.put("id", tag.getIntValue("id"));
                item.put("music_style_named", tag.getString("name"));
                tags.add(item);
            }
            JSONObject answer = new JSONObject();
            answer.put("concert_types", types);
            answer.put("other_cities", others);
            answer.put("recommend_cities", recommended);
            answer.put("tags", tags);
            return answer;
        });

        // Empty filters match all; date_in_seconds (0 = any) matches concerts starting that day.
        s.hmac("GET", "/api/v1/channel/concerts", call -> {
            String city = call.query("city");
            String type = call.query("concert_type");
            String tag = call.query("tag_id");
            long day = call.queryInt("date_in_seconds", 0);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject concert : byDate(db.table("concerts"))) {
                long start = concert.getLongValue("concert_date_start");
                if ((city.isEmpty() || city.equals(concert.getString("city")))
                        && (type.isEmpty() || type.equals(concert.getString("concert_type")))
                        && (tag.isEmpty() || concert.getJSONArray("tag_ids") != null && concert.getJSONArray("tag_ids").contains(Integer.valueOf(tag)))
                        && (day == 0 || start >= day && start < day + 24 * 3600)) {
                    found.add(concert);
                }
            }
            int page = call.queryInt("page_index", 1);
            JSONArray concerts = new JSONArray();
            for (JSONObject concert : Db.page(found, page, CHANNEL_PAGE_SIZE)) {
                JSONObject cell = new JSONObject();
                cell.put("id", concert.getLongValue("id"));
                cell.put("name", concert.getString("name"));
                cell.put("city", concert.getString("city"));
                cell.put("venue_name", concert.getString("address"));
                cell.put("poster", s.image(concert.getString("poster")));
                cell.put("price", concert.getJSONArray("price"));
                cell.put("sale_status", concert.getIntValue("sale_status"));
                cell.put("sale_status_desc", saleStatusDesc(concert));
                cell.put("dates", date(concert.getLongValue("concert_date_start"), "yyyy.MM.dd"));
                concerts.add(cell);
            }
            JSONObject answer = new JSONObject();
            answer.put("concerts", concerts);
            answer.put("page", page(page, found.size(), CHANNEL_PAGE_SIZE));
            return answer;
        });

        // The concerts that have live shots, newest first; concert_liveshot_id is the concert id.
        s.v1("GET", "/liveshot/concerts", call -> {
            List<JSONObject> withShots = new ArrayList<>();
            for (JSONObject concert : byDate(db.table("concerts"))) {
                if (!shots(db, concert).isEmpty()) {
                    withShots.add(0, concert);
                }
            }
            int page = call.queryInt("page_index", 1);
            JSONArray cells = new JSONArray();
            for (JSONObject concert : Db.page(withShots, page, LIVESHOT_PAGE_SIZE)) {
                List<JSONObject> shots = shots(db, concert);
                JSONArray covers = new JSONArray();
                int comments = 0;
                int likes = 0;
                boolean guru = false;
                for (JSONObject shot : shots) {
                    covers.add(s.image(shot.getString("cover")));
                    comments += db.where("comments", c -> shot.get("id").equals(c.get("liveshot_id"))).size();
                    likes += db.where("likes", l -> shot.get("id").equals(l.get("liveshot_id"))).size();
                    guru |= shot.getBooleanValue("is_guru_post");
                }
                JSONObject cell = new JSONObject();
                cell.put("concert_liveshot_id", concert.getLongValue("id"));
                cell.put("short_name", concert.getString("short_name"));
                cell.put("city", concert.getString("city"));
                cell.put("concert_date_start", concert.getLongValue("concert_date_start"));
                cell.put("covers", covers);
                cell.put("media_count", shots.size());
                cell.put("comments_count", comments);
                cell.put("likes_count", likes);
                cell.put("is_guru_post", guru);
                cell.put("viewed_count", concert.getIntValue("liveshot_viewed_count"));
                cells.add(cell);
            }
            JSONObject answer = new JSONObject();
            answer.put("concerts", cells);
            answer.put("page_index", page);
            answer.put("page_size", LIVESHOT_PAGE_SIZE);
            answer.put("total_count", withShots.size());
            answer.put("total_page", Db.pageCount(withShots.size(), LIVESHOT_PAGE_SIZE));
            return answer;
        });

        s.v1("GET", "/liveshot/update_liveshot_viewed_count", call -> {
            JSONObject concert = concert(db, call.query("concert_liveshot_id"));
            concert.put("liveshot_viewed_count", concert.getIntValue("liveshot_viewed_count") + 1);
            return concert.getIntValue("liveshot_viewed_count");
        });

        s.v1("GET", "/app_update", call -> {
            JSONObject android = null;
            for (JSONObject release : db.table("app_releases")) {
                if (android == null || release.getIntValue("verisoncode") > android.getIntValue("verisoncode")) {
                    android = release;
                }
            }
            JSONObject answer = new JSONObject();
            if (android != null) {
                JSONObject info = (JSONObject) android.clone();
                JSONArray urls = new JSONArray();
                for (Object channel : android.getJSONArray("downloadurl")) {
                    JSONObject url = (JSONObject) ((JSONObject) channel).clone();
                    url.put("url", s.base() + url.getString("url"));
                    urls.add(url);
                }
                info.put("downloadurl", urls);
                answer.put("android", info);
            }
            return answer;
        });

        s.v1("POST", "/user_feedback", call -> {
            JSONObject body = call.body();
            if (body == null || body.getString("content") == null || body.getString("content").trim().isEmpty()) {
                throw new ApiError(400, "empty_feedback", "Feedback must not be empty");
            }
            JSONObject row = new JSONObject();
            row.put("id", db.newId());
            row.put("content", body.getString("content"));
            row.put("device_info", body.getString("device_info"));
            row.put("user_id", call.user() == null ? null : call.user().getString("id"));
            db.insert("feedback", row);
            return "ok";
        });

        s.page("/page/buy/{id}", call -> {
            JSONObject concert = concert(db, call.path("id"));
            return "<html><body><h1>Tickets: " + concert.getString("name") + "</h1><p>" + concert.getString("city")
                    + ", " + concert.getString("address") + "</p><p>From " + minPrice(concert) + "</p></body></html>";
        });
        // The hot V pages of the home (the whole list, one video) and the pages that ads share.
        s.page("/page/hotv", call -> {
            StringBuilder page = new StringBuilder("<html><body><h1>Hot V</h1><ul>");
            for (JSONObject row : db.table("hotv")) {
                page.append("<li><a href=\"").append(row.getString("url")).append("\">").append(row.getString("title")).append("</a></li>");
            }
            return page.append("</ul></body></html>").toString();
        });
        s.page("/page/hotv/{id}", call -> {
            JSONObject row = db.byId("hotv", call.path("id"));
            if (row == null) {
                throw new ApiError(404, "no_video", "No such video");
            }
            return "<html><body><h1>" + row.getString("title") + "</h1></body></html>";
        });
        s.page("/page/ad/{id}", call -> {
            JSONObject row = db.byId("ads", call.path("id"));
            if (row == null) {
                throw new ApiError(404, "no_ad", "No such ad");
            }
            return "<html><body><h1>" + row.getString("title") + "</h1><p>" + row.getString("sub_title") + "</p></body></html>";
        });
        s.page("/user_agreement", call -> "<html><body><h1>User agreement</h1>"
                + "<p>Be kind in comments and share only photos you took yourself.</p></body></html>");
    }

    /** The concert of that id; 400 when there is none. */
    static JSONObject concert(Db db, String id) {
        JSONObject concert = db.byId("concerts", id);
        if (concert == null) {
            throw new ApiError(400, "no_concert", "No such concert");
        }
        return concert;
    }

    static List<JSONObject> byDate(List<JSONObject> concerts) {
        List<JSONObject> sorted = new ArrayList<>(concerts);
        sorted.sort(Comparator.comparingLong(c -> c.getLongValue("concert_date_start")));
        return sorted;
    }

    static List<JSONObject> singers(Db db, JSONObject concert) {
        List<JSONObject> singers = new ArrayList<>();
        JSONArray ids = concert.getJSONArray("singer_ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject singer = db.byId("singers", ids.get(i));
            if (singer != null) {
                singers.add(singer);
            }
        }
        return singers;
    }

    static List<JSONObject> shots(Db db, JSONObject concert) {
        String id = String.valueOf(concert.get("id"));
        return db.where("liveshots", l -> id.equals(String.valueOf(l.get("concert_id"))));
    }

    static boolean marked(Db db, String table, JSONObject user, Object concertId) {
        return user != null && db.first(table, m -> user.getString("id").equals(m.getString("user_id"))
                && String.valueOf(concertId).equals(String.valueOf(m.get("concert_id")))) != null;
    }

    /** The list cell of a concert (ConcertBaseEntity keys), with the viewer's want-to mark. */
    static JSONObject cell(StubServer s, JSONObject concert, JSONObject viewer) {
        JSONObject cell = new JSONObject();
        for (String key : new String[]{"id", "name", "short_name", "city", "address", "concert_date_start", "concert_date_end", "price", "sale_status"}) {
            cell.put(key, concert.get(key));
        }
        cell.put("title_image", s.image(concert.getString("poster")));
        cell.put("is_tracked", marked(s.db(), "wishes", viewer, concert.get("id")));
        if (concert.getString("partner_url") != null) {
            cell.put("is_existed_cooperate_entry", true);
            cell.put("cooperate_icon", s.image("partner-" + concert.get("id")));
            cell.put("cooperate_url", s.base() + concert.getString("partner_url"));
        }
        return cell;
    }

    static JSONArray cells(StubServer s, List<JSONObject> concerts, JSONObject viewer) {
        JSONArray cells = new JSONArray();
        for (JSONObject concert : concerts) {
            cells.add(cell(s, concert, viewer));
        }
        return cells;
    }

    /** ConcertEntity: the cell plus pictures, singers, venue, related concerts and the users' marks. */
    static JSONObject details(StubServer s, JSONObject concert, JSONObject viewer) {
        Db db = s.db();
        Object id = concert.get("id");
        JSONObject details = cell(s, concert, viewer);
        details.put("is_traveled", marked(db, "traveled", viewer, id));
        details.put("promotion_words", concert.getString("description"));
        details.put("content", concert.getString("description"));
        details.put("hb2_640x320", new String[]{s.image(concert.getString("poster")), s.image(concert.getString("poster") + "-b")});
        JSONArray stars = new JSONArray();
        for (JSONObject singer : singers(db, concert)) {
            JSONObject star = new JSONObject();
            star.put("id", singer.getLongValue("id"));
            star.put("standard_name", singer.getString("standard_name"));
            star.put("logo", s.image(singer.getString("logo")));
            star.put("is_tracked", viewer != null && db.first("singer_tracks", t -> viewer.getString("id").equals(t.getString("user_id"))
                    && String.valueOf(singer.get("id")).equals(String.valueOf(t.get("singer_id")))) != null);
            stars.add(star);
        }
        details.put("stars", stars);
        details.put("venue_name", concert.getString("address"));
        details.put("venue_address", concert.getString("venue_address"));
        if (concert.getString("venue_address") != null) {
            details.put("address", concert.getString("venue_address"));
        }
        details.put("venue_lat", concert.getString("venue_lat"));
        details.put("venue_lng", concert.getString("venue_lng"));
        if (concert.getString("venue_lat") != null) {
            details.put("venue_image", s.image("venue-" + id));
        }
        String buyUrl = concert.getString("buy_url");
        details.put("buy_tickets_link", buyUrl == null || buyUrl.isEmpty() ? "" : s.base() + buyUrl);
        JSONArray related = new JSONArray();
        for (JSONObject other : byDate(db.table("concerts"))) {
            if (!other.get("id").equals(id) && (other.getString("city").equals(concert.getString("city"))
                    || other.getString("concert_type") != null && other.getString("concert_type").equals(concert.getString("concert_type")))) {
                related.add(cell(s, other, viewer));
            }
        }
        details.put("related_concerts", related);
        details.put("tracked_users", markUsers(s, "wishes", id));
        details.put("traveled_users", markUsers(s, "traveled", id));
        details.put("share_url", s.base() + "/page/buy/" + id);
        details.put("share_info", CoreRoutes.shareInfo(s, concert.getString("name"), "/page/buy/" + id, concert.getString("poster")));
        return details;
    }

    /** The users who marked the concert (UserBaseEntity keys), oldest mark first. */
    static JSONArray markUsers(StubServer s, String table, Object concertId) {
        JSONArray users = new JSONArray();
        for (JSONObject mark : s.db().where(table, m -> String.valueOf(concertId).equals(String.valueOf(m.get("concert_id"))))) {
            JSONObject user = s.db().byId("users", mark.getString("user_id"));
            if (user != null) {
                users.add(userBase(s, user));
            }
        }
        return users;
    }

    static JSONObject userBase(StubServer s, JSONObject user) {
        JSONObject base = new JSONObject();
        base.put("id", user.getLongValue("legacy_user_id"));
        base.put("display_name", user.getString("display_name"));
        base.put("logo", user.getString("logo") == null ? null : s.image(user.getString("logo")));
        base.put("is_guru_user", user.getBooleanValue("is_guru_user"));
        return base;
    }

    static JSONObject comment(StubServer s, Db db, JSONObject row) {
        JSONObject user = db.byId("users", row.getString("user_id"));
        JSONObject comment = new JSONObject();
        comment.put("id", row.getLongValue("id"));
        comment.put("content", row.getString("content"));
        comment.put("time", row.getLongValue("time"));
        comment.put("is_reply", row.getBooleanValue("is_reply"));
        comment.put("at_user_list", row.getJSONArray("at_user_list") == null ? new JSONArray() : row.getJSONArray("at_user_list"));
        if (user != null) {
            comment.put("user_id", user.getLongValue("legacy_user_id"));
            comment.put("display_name", user.getString("display_name"));
            comment.put("logo", s.image(user.getString("logo")));
            comment.put("is_guru_user", user.getBooleanValue("is_guru_user"));
        }
        return comment;
    }

    /** Sets (on) or clears a want-to / been mark of the signed-in user; setting drops the other mark. */
    static Object mark(Db db, Call call, String table, String otherTable, boolean on) {
        JSONObject user = call.requireUser();
        JSONObject concert = concert(db, call.path("id"));
        String userId = user.getString("id");
        String concertId = String.valueOf(concert.get("id"));
        db.delete(table, m -> userId.equals(m.getString("user_id")) && concertId.equals(String.valueOf(m.get("concert_id"))));
        if (on) {
            db.delete(otherTable, m -> userId.equals(m.getString("user_id")) && concertId.equals(String.valueOf(m.get("concert_id"))));
            JSONObject mark = new JSONObject();
            mark.put("user_id", userId);
            mark.put("concert_id", concert.getLongValue("id"));
            db.insert(table, mark);
        }
        return on ? "marked" : "unmarked";
    }

    /**
     * A user's want-to or been concerts (ConcertSecondRoot): a page of concerts by date, grouped by
     * month, with the page's last-page flag and the list's total.
     */
    static Object secondList(StubServer s, Db db, Call call, String table) {
        String who = call.path("id");
        JSONObject user = db.first("users", u -> who.equals(u.getString("id")) || who.equals(String.valueOf(u.get("legacy_user_id"))));
        if (user == null) {
            throw new ApiError(404, "no_user", "No such user");
        }
        List<JSONObject> concerts = new ArrayList<>();
        for (JSONObject mark : db.where(table, m -> user.getString("id").equals(m.getString("user_id")))) {
            JSONObject concert = db.byId("concerts", mark.get("concert_id"));
            if (concert != null) {
                concerts.add(concert);
            }
        }
        concerts = byDate(concerts);
        int page = call.queryInt("page_index", 1);
        Map<String, JSONArray> months = new LinkedHashMap<>();
        for (JSONObject concert : Db.page(concerts, page, SECOND_PAGE_SIZE)) {
            JSONObject item = new JSONObject();
            item.put("id", concert.getLongValue("id"));
            item.put("title", concert.getString("name"));
            item.put("city", concert.getString("city"));
            item.put("poster", s.image(concert.getString("poster")));
            item.put("dates", date(concert.getLongValue("concert_date_start"), "MM.dd"));
            item.put("sale_Status", concert.getIntValue("sale_status"));
            item.put("sale_Status_Desc", saleStatusDesc(concert));
            months.computeIfAbsent(date(concert.getLongValue("concert_date_start"), "yyyy.MM"), k -> new JSONArray()).add(item);
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, JSONArray> month : months.entrySet()) {
            JSONObject group = new JSONObject();
            group.put("date", month.getKey());
            group.put("concerts", month.getValue());
            groups.add(group);
        }
        JSONObject pageInfo = page(page, concerts.size(), SECOND_PAGE_SIZE);
        pageInfo.put("total_count", concerts.size());
        JSONObject answer = new JSONObject();
        answer.put("concerts", groups);
        answer.put("page", pageInfo);
        answer.put("wish_count", db.where("wishes", m -> user.getString("id").equals(m.getString("user_id"))).size());
        answer.put("traveled_count", db.where("traveled", m -> user.getString("id").equals(m.getString("user_id"))).size());
        return answer;
    }

    static JSONObject page(int page, int rows, int pageSize) {
        JSONObject info = new JSONObject();
        info.put("is_last_page", page >= Db.pageCount(rows, pageSize));
        return info;
    }

    static String saleStatusDesc(JSONObject concert) {
        return concert.getIntValue("sale_status") == 4 ? "Ended" : "On sale";
    }

    static String minPrice(JSONObject concert) {
        JSONArray price = concert.getJSONArray("price");
        return price == null || price.isEmpty() ? "-" : String.valueOf(price.get(0));
    }

    static String date(long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(seconds * 1000));
    }
}
