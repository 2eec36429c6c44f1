/*
 * register binds each route to a lambda that reads the request through Call (body, query, path,
 * signed-in user) and the StubServer's Db, then returns a JSON object or a short string; bad input
 * throws ApiError with a status and a code. Users are found by id or by legacy id. A follow, block
 * or dismissed recommendation row is added only when no matching row exists, so repeating a
 * request adds nothing. Each mail token is a UUID that useMail marks as used, so each link works
 * once. Profile, map, timeline and friend answers are built from the users' concert, singer and
 * liveshot rows.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Account endpoints of the server stand-in: register, activation and reset mails (kept in table
 * "mails", opened through the /account/activate and /account/reset_password pages), profiles, the
 * follow graph (table "follows": follower_id, followee_id), blocks (table "blocks"), fans and
 * following lists, find friends, users and the avatar upload.
 */
class AccountRoutes {

    static final int PAGE_SIZE = 20;

    static void register(StubServer s) {
        Db db = s.db();

        // ---- register, activation, password reset (v1) ----
        s.v1("POST", "/register", call -> {
            JSONObject body = call.body();
            String email = body == null ? "" : String.valueOf(body.getString("email")).trim();
            if (db.first("users", u -> email.equalsIgnoreCase(u.getString("email"))) != null) {
                throw new ApiError(400, "email_taken", "This e-mail is already registered");
            }
            JSONObject user = new JSONObject();
            long legacyId = db.newId();
            user.put("id", "u" + legacyId);
            user.put("legacy_user_id", legacyId);
            user.put("email", email);
            user.put("password", body.getString("password"));
            user.put("display_name", body.getString("display_name"));
            user.put("logo", "avatar-" + legacyId);
            user.put("activated", false);
            user.put("description", "");
            db.insert("users", user);
            mail(db, email, "activation");
            JSONObject answer = new JSONObject();
            answer.put("client_id", AuthRoutes.startSession(user, body.getString("notification_token")).getString("client_id"));
            return answer;
        });
        s.v1("POST", "/account/send_confirmation_instructions", call -> {
            JSONObject user = byEmail(db, call.body());
            if (user.getBooleanValue("activated")) {
                throw new ApiError(400, "already_activated", "This e-mail is already activated");
            }
            mail(db, user.getString("email"), "activation");
            return "sent";
        });
        s.v1("POST", "/account/send_reset_password_instructions", call -> {
            mail(db, byEmail(db, call.body()).getString("email"), "reset");
            return "sent";
        });
        // The links of the mails: activate the e-mail, set a new password.
        s.page("/account/activate", call -> {
            JSONObject mail = useMail(db, call.query("token"), "activation");
            db.first("users", u -> mail.getString("email").equalsIgnoreCase(u.getString("email"))).put("activated", true);
            return "<html><body>Your e-mail is activated.</body></html>";
        });
        s.page("/account/reset_password", call -> {
            if (call.query("password").length() < 6) {
                throw new ApiError(400, "password_too_short", "The password needs 6 characters or more");
            }
            JSONObject mail = useMail(db, call.query("token"), "reset");
            JSONObject user = db.first("users", u -> mail.getString("email").equalsIgnoreCase(u.getString("email")));
            user.put("password", call.query("password"));
            user.put("activated", true);
            return "<html><body>Your password is changed.</body></html>";
        });

        // ---- signed profile, follow graph, fans and following ----
        s.hmac("GET", "/api/v1/users/{id}/profile", call -> profile(s, user(db, call.path("id")), call.user()));
        s.hmac("POST", "/api/v1/users/{id}/follow", call -> {
            follow(db, call.requireUser(), user(db, call.path("id")));
            return "followed";
        });
        s.hmac("DELETE", "/api/v1/users/{id}/follow", call -> {
            unfollow(db, call.requireUser(), user(db, call.path("id")));
            return "unfollowed";
        });
        s.hmac("GET", "/api/v1/users/{id}/profile/followers", call -> {
            JSONObject user = user(db, call.path("id"));
            List<JSONObject> rows = users(db, db.where("follows", f -> user.getString("id").equals(f.getString("followee_id"))), "follower_id");
            JSONObject answer = focusPage(s, db, rows, call, "followers");
            answer.put("following_count", db.where("follows", f -> user.getString("id").equals(f.getString("follower_id"))).size());
            return answer;
        });
        s.hmac("GET", "/api/v1/users/{id}/profile/following", call -> {
            JSONObject user = user(db, call.path("id"));
            return focusPage(s, db, users(db, db.where("follows", f -> user.getString("id").equals(f.getString("follower_id"))), "followee_id"), call, "following");
        });
        s.hmac("GET", "/api/v1/users/{id}/profile/map", call -> map(db, user(db, call.path("id")), call.queryInt("level", 0)));
        s.hmac("GET", "/api/v1/users/{id}/profile/timeline", call -> timeline(s, db, user(db, call.path("id")), call));
        // A dismissed recommendation of a profile section stays away.
        for (String kind : new String[]{"been", "want_to", "singer", "live_in"}) {
            s.hmac("DELETE", "/api/v1/recommends/" + kind, call -> {
                JSONObject me = call.requireUser();
                if (!dismissed(db, me, kind)) {
                    JSONObject row = new JSONObject();
                    row.put("user_id", me.getString("id"));
                    row.put("kind", kind);
                    db.insert("dismissed_recommends", row);
                }
                return "deleted";
            });
        }

        // ---- v1 users, follow, blocks, find friends, avatar ----
        s.v1("GET", "/account/view_other_people", call -> {
            JSONObject me = call.user();
            JSONObject user = user(db, call.query("target_id"));
            JSONObject other = userBase(s, db, user, me);
            other.put("fans", followers(db, user).size());
            other.put("following", followees(db, user).size());
            other.put("is_blocked", me != null && blocked(db, me, user));
            other.put("track_singers", new JSONArray());
            other.put("track_concerts", new JSONArray());
            other.put("related_users", new JSONArray());
            return other;
        });
        s.v1("GET", "/account/view_follow_list", call -> followLists(s, db, user(db, call.query("target_id")), call.user()));
        s.v1("GET", "/account/veiw_other_people_follow_list", call -> followLists(s, db, user(db, call.query("target_id")), call.user()));
        s.v1("POST", "/account/follow_other_people", call -> {
            follow(db, call.requireUser(), user(db, call.query("target_id")));
            return ok(true);
        });
        s.v1("POST", "/account/unfollow_other_people", call -> {
            unfollow(db, call.requireUser(), user(db, call.query("target_id")));
            return ok(true);
        });
        s.v1("PUT", "/account/block/user/{id}", call -> {
            JSONObject me = call.requireUser();
            JSONObject user = user(db, call.path("id"));
            if (!blocked(db, me, user)) {
                JSONObject row = new JSONObject();
                row.put("blocker_id", me.getString("id"));
                row.put("blocked_id", user.getString("id"));
                db.insert("blocks", row);
            }
            return "blocked";
        });
        s.v1("PUT", "/account/cancel_block/user/{id}", call -> {
            JSONObject me = call.requireUser();
            String userId = user(db, call.path("id")).getString("id");
            db.delete("blocks", b -> me.getString("id").equals(b.getString("blocker_id")) && userId.equals(b.getString("blocked_id")));
            return "unblocked";
        });
        s.v1("GET", "/account/find_friends", call -> {
            JSONObject me = call.requireUser();
            JSONArray friends = new JSONArray();
            for (JSONObject user : db.table("users")) {
                if (user.getString("id").equals(me.getString("id")) || blocked(db, me, user) || !user.getBooleanValue("activated")) {
                    continue;
                }
                JSONObject friend = userBase(s, db, user, me);
                List<String> singers = common(db, "singer_tracks", "singer_id", me, user);
                List<String> concerts = commonConcerts(db, me, user);
                String reason = !singers.isEmpty() ? singers.size() + " singers in common"
                        : !concerts.isEmpty() ? concerts.size() + " concerts in common"
                        : distance(db, user, call) != null ? distance(db, user, call) + " km away" : "New on CyraRo";
                friend.put("reason_desc", reason);
                friends.add(friend);
            }
            JSONObject answer = new JSONObject();
            answer.put("friends", friends);
            return answer;
        });
        s.v1("GET", "/account/she_and_me_story", call -> {
            JSONObject me = call.requireUser();
            JSONObject user = user(db, call.query("user_id"));
            JSONObject story = userBase(s, db, user, me);
            story.put("common_singers", names(db, "singers", "standard_name", common(db, "singer_tracks", "singer_id", me, user)));
            story.put("common_concerts", names(db, "concerts", "name", commonConcerts(db, me, user)));
            Integer km = distance(db, user, call);
            JSONArray distance = new JSONArray();
            if (km != null) {
                distance.add(km);
            }
            story.put("distance", distance);
            JSONArray tags = new JSONArray();
            for (JSONObject shot : db.where("liveshots", l -> user.getString("id").equals(String.valueOf(l.get("user_id"))) && l.getString("tag") != null)) {
                tags.add(shot.getString("tag"));
            }
            story.put("live_shot_tags", tags);
            Object myTag = me.get("user_tag");
            story.put("is_same_style", myTag != null && myTag.equals(user.get("user_tag")));
            return story;
        });
        s.v1("POST", "/account/update_logo", call -> {
            JSONObject me = call.requireUser();
            String key = call.query("file_key");
            if (key.isEmpty() || call.rawBody() == null || !call.rawBody().contains(key)) {
                throw new ApiError(400, "no_file", "No picture was sent");
            }
            me.put("logo", "avatar-" + key.replaceAll("[^A-Za-z0-9_-]", ""));
            return userBase(s, db, me, me);
        });
    }

    // ---- mails ----

    static void mail(Db db, String email, String kind) {
        JSONObject mail = new JSONObject();
        mail.put("email", email);
        mail.put("kind", kind);
        mail.put("token", UUID.randomUUID().toString());
        mail.put("used", false);
        db.insert("mails", mail);
    }

    static JSONObject useMail(Db db, String token, String kind) {
        JSONObject mail = db.first("mails", m -> token.equals(m.getString("token")) && kind.equals(m.getString("kind")) && !m.getBooleanValue("used"));
        if (mail == null) {
            throw new ApiError(400, "invalid_token", "This link is no longer valid");
        }
        mail.put("used", true);
        return mail;
    }

    static JSONObject byEmail(Db db, JSONObject body) {
        String email = body == null ? "" : String.valueOf(body.getString("email")).trim();
        JSONObject user = db.first("users", u -> email.equalsIgnoreCase(u.getString("email")));
        if (user == null) {
            throw new ApiError(400, "unknown_email", "No account uses this e-mail");
        }
        return user;
    }

    // ---- users and the follow graph ----

    /** The user whose id or legacy id is id; 404 when there is none. */
    static JSONObject user(Db db, String id) {
        JSONObject user = id == null ? null : db.first("users", u -> id.equals(u.getString("id")) || id.equals(String.valueOf(u.get("legacy_user_id"))));
        if (user == null) {
            throw new ApiError(404, "user_not_found", "No such user");
        }
        return user;
    }

    static boolean follows(Db db, JSONObject follower, JSONObject followee) {
        return db.first("follows", f -> follower.getString("id").equals(f.getString("follower_id")) && followee.getString("id").equals(f.getString("followee_id"))) != null;
    }

    static void follow(Db db, JSONObject me, JSONObject user) {
        if (me.getString("id").equals(user.getString("id"))) {
            throw new ApiError(400, "follow_self", "You cannot follow yourself");
        }
        if (!follows(db, me, user)) {
            JSONObject row = new JSONObject();
            row.put("follower_id", me.getString("id"));
            row.put("followee_id", user.getString("id"));
            db.insert("follows", row);
        }
    }

    static void unfollow(Db db, JSONObject me, JSONObject user) {
        db.delete("follows", f -> me.getString("id").equals(f.getString("follower_id")) && user.getString("id").equals(f.getString("followee_id")));
    }

    static List<JSONObject> followers(Db db, JSONObject user) {
        return users(db, db.where("follows", f -> user.getString("id").equals(f.getString("followee_id"))), "follower_id");
    }

    static List<JSONObject> followees(Db db, JSONObject user) {
        return users(db, db.where("follows", f -> user.getString("id").equals(f.getString("follower_id"))), "followee_id");
    }

    static List<JSONObject> users(Db db, List<JSONObject> rows, String key) {
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject user = db.byId("users", row.getString(key));
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    static boolean blocked(Db db, JSONObject me, JSONObject user) {
        return db.first("blocks", b -> me.getString("id").equals(b.getString("blocker_id")) && user.getString("id").equals(b.getString("blocked_id"))) != null;
    }

    /** The app's relationship codes: -1 none, 0 mutual, 1 viewer follows, 2 self, 3 fan of the viewer. */
    static int relationship(Db db, JSONObject viewer, JSONObject user) {
        if (viewer == null) {
            return -1;
        }
        if (viewer.getString("id").equals(user.getString("id"))) {
            return 2;
        }
        boolean following = follows(db, viewer, user);
        boolean fan = follows(db, user, viewer);
        return following && fan ? 0 : following ? 1 : fan ? 3 : -1;
    }

    /** UserBaseEntity keys (id = legacy id). */
    static JSONObject userBase(StubServer s, Db db, JSONObject user, JSONObject viewer) {
        JSONObject base = new JSONObject();
        base.put("id", user.getLong("legacy_user_id"));
        base.put("username", user.getString("email"));
        base.put("display_name", user.getString("display_name"));
        base.put("logo", user.getString("logo") == null ? null : s.image(user.getString("logo")));
        JSONObject tag = user.getJSONObject("user_tag");
        base.put("style_name", tag == null ? null : tag.getString("music_style_named"));
        base.put("is_followed_this_user", viewer != null && follows(db, viewer, user));
        base.put("is_guru_user", user.getBooleanValue("is_guru_user"));
        return base;
    }

    static JSONObject followLists(StubServer s, Db db, JSONObject user, JSONObject viewer) {
        JSONArray fans = new JSONArray();
        for (JSONObject fan : followers(db, user)) {
            fans.add(userBase(s, db, fan, viewer));
        }
        JSONArray followed = new JSONArray();
        for (JSONObject followee : followees(db, user)) {
            followed.add(userBase(s, db, followee, viewer));
        }
        JSONObject answer = new JSONObject();
        answer.put("fans_list", fans);
        answer.put("followed_list", followed);
        return answer;
    }

    /** A page of FansFocus2Entity rows under key, with its key_page. */
    static JSONObject focusPage(StubServer s, Db db, List<JSONObject> users, Call call, String key) {
        int pageIndex = call.queryInt("page_index", 1);
        JSONArray items = new JSONArray();
        for (JSONObject user : Db.page(users, pageIndex, PAGE_SIZE)) {
            JSONObject item = new JSONObject();
            item.put("id", user.getString("id"));
            item.put("display_name", user.getString("display_name"));
            item.put("logo", user.getString("logo") == null ? null : s.image(user.getString("logo")));
            item.put("description", user.getString("description"));
            item.put("relationship", relationship(db, call.user(), user));
            items.add(item);
        }
        JSONObject page = new JSONObject();
        page.put("is_last_page", pageIndex >= Db.pageCount(users.size(), PAGE_SIZE));
        page.put("page_index", pageIndex);
        page.put("page_size", PAGE_SIZE);
        page.put("total_count", users.size());
        page.put("total_pages", Db.pageCount(users.size(), PAGE_SIZE));
        JSONObject answer = new JSONObject();
        answer.put(key, items);
        answer.put(key + "_page", page);
        return answer;
    }

    // ---- profile ----

    static boolean dismissed(Db db, JSONObject user, String kind) {
        return db.first("dismissed_recommends", d -> user.getString("id").equals(d.getString("user_id")) && kind.equals(d.getString("kind"))) != null;
    }

    static List<JSONObject> concertsOf(Db db, String table, JSONObject user) {
        List<JSONObject> concerts = new ArrayList<>();
        for (JSONObject row : db.where(table, r -> user.getString("id").equals(r.getString("user_id")))) {
            JSONObject concert = db.byId("concerts", row.get("concert_id"));
            if (concert != null) {
                concerts.add(concert);
            }
        }
        return concerts;
    }

    /** The user's concerts of a section; an empty section of the own profile shows recommended ones until dismissed. */
    static JSONObject concertSection(StubServer s, Db db, String table, String kind, JSONObject user, boolean own) {
        List<JSONObject> concerts = concertsOf(db, table, user);
        boolean recommend = concerts.isEmpty() && own && !dismissed(db, user, kind);
        if (recommend) {
            concerts = db.where("concerts", c -> c.getBooleanValue("is_recommend"));
        }
        JSONArray items = new JSONArray();
        for (JSONObject concert : concerts) {
            JSONObject item = new JSONObject();
            item.put("id", concert.getLong("id"));
            item.put("is_recommend", recommend);
            item.put("poster", s.image(concert.getString("poster")));
            item.put("mask_android_color", "wish_concerts".equals(kind) ? "#3F51B5" : "#E91E63");
            item.put("mask_android_color_alpha", 0.3);
            items.add(item);
        }
        JSONObject section = new JSONObject();
        section.put("concerts", items);
        section.put("total_count", recommend ? 0 : items.size());
        return section;
    }

    static JSONObject profile(StubServer s, JSONObject user, JSONObject viewer) {
        Db db = s.db();
        boolean own = viewer != null && viewer.getString("id").equals(user.getString("id"));
        JSONObject profileUser = AuthRoutes.profile(s, user, viewer, false);
        JSONArray badges = new JSONArray();
        for (JSONObject badge : db.where("badges", b -> user.getString("id").equals(b.getString("user_id")))) {
            JSONObject item = new JSONObject();
            item.put("name", badge.getString("name"));
            item.put("description", badge.getString("description"));
            item.put("icon", s.image(badge.getString("icon")));
            item.put("active", badge.getBooleanValue("active"));
            badges.add(item);
        }
        profileUser.put("badges", badges);
        JSONObject theme = theme(user);
        profileUser.put("theme", theme);

        JSONObject profile = new JSONObject();
        profile.put("user", profileUser);
        profile.put("theme", theme);
        profile.put("traveled_concerts", concertSection(s, db, "traveled", "been", user, own));
        profile.put("wish_concerts", concertSection(s, db, "wishes", "want_to", user, own));

        JSONArray singers = new JSONArray();
        List<JSONObject> tracked = new ArrayList<>();
        for (JSONObject row : db.where("singer_tracks", r -> user.getString("id").equals(r.getString("user_id")))) {
            JSONObject singer = db.byId("singers", row.get("singer_id"));
            if (singer != null) {
                tracked.add(singer);
            }
        }
        boolean recommendSingers = tracked.isEmpty() && own && !dismissed(db, user, "singer");
        for (JSONObject singer : recommendSingers ? db.table("singers") : tracked) {
            JSONObject item = new JSONObject();
            item.put("id", singer.getLong("id"));
            item.put("name", singer.getString("standard_name"));
            item.put("logo", s.image(singer.getString("logo")));
            item.put("is_recommend", recommendSingers);
            singers.add(item);
        }
        JSONObject mySingers = new JSONObject();
        mySingers.put("singers", singers);
        mySingers.put("total_count", recommendSingers ? 0 : singers.size());
        profile.put("my_singers", mySingers);

        JSONArray shots = new JSONArray();
        for (JSONObject shot : db.where("liveshots", l -> user.getString("id").equals(String.valueOf(l.get("user_id"))))) {
            JSONObject item = new JSONObject();
            item.put("id", shot.getLong("id"));
            item.put("cover", s.image(shot.getString("cover")));
            item.put("is_recommend", false);
            item.put("is_guru_post", shot.getBooleanValue("is_guru_post"));
            item.put("medium_type", shot.getIntValue("medium_type"));
            item.put("is_tracked", false);
            shots.add(item);
        }
        JSONObject myShots = new JSONObject();
        myShots.put("liveshots", shots);
        myShots.put("total_count", shots.size());
        profile.put("my_liveshots", myShots);

        JSONArray recommendUsers = new JSONArray();
        for (JSONObject other : db.table("users")) {
            if (own && recommendUsers.size() < 5 && other.getBooleanValue("is_guru_user")
                    && !other.getString("id").equals(user.getString("id")) && !follows(db, user, other)) {
                recommendUsers.add(AuthRoutes.profile(s, other, viewer, false));
            }
        }
        profile.put("recommend_users", recommendUsers);
        return profile;
    }

    /**
     * The user's colours (row field "theme" {primary, secondary, navigation}), else the app's red;
     * the app takes the hex without "#".
     */
    static JSONObject theme(JSONObject user) {
        JSONObject colours = user.getJSONObject("theme");
        String primary = colours == null ? "E53935" : colours.getString("primary");
        String secondary = colours == null ? "FFCDD2" : colours.getString("secondary");
        String navigation = colours == null ? "B71C1C" : colours.getString("navigation");
        JSONObject theme = new JSONObject();
        theme.put("primary_color_hex", primary);
        theme.put("primary_color_rgb", rgb(primary));
        theme.put("secondary_color_hex", secondary);
        theme.put("secondary_color_rgb", rgb(secondary));
        theme.put("navigation_bar_color_hex", navigation);
        theme.put("navigation_bar_color_rgb", rgb(navigation));
        theme.put("followers_btn_color_hex", primary);
        theme.put("followers_btn_color_rgb", rgb(primary));
        theme.put("following_btn_color_hex", navigation);
        theme.put("following_btn_color_rgb", rgb(navigation));
        return theme;
    }

    static int[] rgb(String hex) {
        int value = Integer.parseInt(hex, 16);
        return new int[]{(value >> 16) & 0xff, (value >> 8) & 0xff, value & 0xff};
    }

    // ---- footprint: map and timeline ----

    /** Points of the user's concerts, one a city (level >= 10) or one a nation (lower levels). */
    static JSONObject map(Db db, JSONObject user, int level) {
        JSONObject answer = new JSONObject();
        answer.put("traveled_concerts", points(db, concertsOf(db, "traveled", user), level >= 10));
        answer.put("wish_concerts", points(db, concertsOf(db, "wishes", user), level >= 10));
        return answer;
    }

    static JSONArray points(Db db, List<JSONObject> concerts, boolean byCity) {
        Map<String, JSONObject> points = new LinkedHashMap<>();
        for (JSONObject concert : concerts) {
            JSONObject city = db.first("cities", c -> c.getString("name").equals(concert.getString("city")));
            if (city == null) {
                continue;
            }
            String key = byCity ? city.getString("name") : city.getString("nation");
            JSONObject point = points.get(key);
            if (point == null) {
                point = new JSONObject();
                point.put("city", city.getString("name"));
                point.put("nation", city.getString("nation"));
                point.put("latitude", city.getDouble(byCity ? "latitude" : "nation_latitude"));
                point.put("longitude", city.getDouble(byCity ? "longitude" : "nation_longitude"));
                point.put("count", 0);
                points.put(key, point);
            }
            point.put("count", point.getIntValue("count") + 1);
        }
        return new JSONArray(new ArrayList<Object>(points.values()));
    }

    /** The user's concerts by month, newest first, a page of months at a time. */
    static JSONObject timeline(StubServer s, Db db, JSONObject user, Call call) {
        Map<String, JSONObject> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (String table : new String[]{"traveled", "wishes"}) {
            for (JSONObject concert : concertsOf(db, table, user)) {
                java.time.LocalDate date = java.time.Instant.ofEpochSecond(concert.getLongValue("concert_date_start"))
                        .atZone(java.time.ZoneOffset.UTC).toLocalDate();
                String key = String.format("%04d-%02d", date.getYear(), date.getMonthValue());
                JSONObject flow = months.get(key);
                if (flow == null) {
                    flow = new JSONObject();
                    flow.put("date", key);
                    flow.put("traveled", new JSONArray());
                    flow.put("wish", new JSONArray());
                    months.put(key, flow);
                }
                JSONObject info = new JSONObject();
                info.put("id", concert.getLong("id"));
                info.put("title", concert.getString("name"));
                info.put("poster", s.image(concert.getString("poster")));
                info.put("month", String.valueOf(date.getMonthValue()));
                info.put("day_of_month", String.valueOf(date.getDayOfMonth()));
                flow.getJSONArray("traveled".equals(table) ? "traveled" : "wish").add(info);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("user", AuthRoutes.profile(s, user, call.user(), false));
        answer.put("concerts", Db.page(new ArrayList<>(months.values()), call.queryInt("page_index", 1), call.queryInt("page_size", 10)));
        JSONObject share = new JSONObject();
        share.put("title", user.getString("display_name") + "'s concert footprint");
        share.put("content", concertsOf(db, "traveled", user).size() + " concerts been, " + concertsOf(db, "wishes", user).size() + " to go");
        share.put("url", s.base() + "/page/footprint/" + user.getString("id"));
        share.put("icon", user.getString("logo") == null ? null : s.image(user.getString("logo")));
        answer.put("share_info", share);
        return answer;
    }

    // ---- find friends ----

    static List<String> common(Db db, String table, String key, JSONObject me, JSONObject user) {
        List<String> mine = new ArrayList<>();
        for (JSONObject row : db.where(table, r -> me.getString("id").equals(r.getString("user_id")))) {
            mine.add(String.valueOf(row.get(key)));
        }
        List<String> both = new ArrayList<>();
        for (JSONObject row : db.where(table, r -> user.getString("id").equals(r.getString("user_id")))) {
            if (mine.contains(String.valueOf(row.get(key)))) {
                both.add(String.valueOf(row.get(key)));
            }
        }
        return both;
    }

    static List<String> commonConcerts(Db db, JSONObject me, JSONObject user) {
        List<String> both = common(db, "traveled", "concert_id", me, user);
        for (String id : common(db, "wishes", "concert_id", me, user)) {
            if (!both.contains(id)) {
                both.add(id);
            }
        }
        return both;
    }

    static JSONArray names(Db db, String table, String field, List<String> ids) {
        JSONArray names = new JSONArray();
        for (String id : ids) {
            JSONObject row = db.byId(table, id);
            if (row != null) {
                names.add(row.getString(field));
            }
        }
        return names;
    }

    /** Kilometres from the caller's lat/lng to the user's last known place, or null without both. */
    static Integer distance(Db db, JSONObject user, Call call) {
        if (call.query("lat").isEmpty() || call.query("lng").isEmpty() || user.get("latitude") == null) {
            return null;
        }
        try {
            double lat1 = Math.toRadians(Double.parseDouble(call.query("lat")));
            double lng1 = Math.toRadians(Double.parseDouble(call.query("lng")));
            double lat2 = Math.toRadians(user.getDoubleValue("latitude"));
            double lng2 = Math.toRadians(user.getDoubleValue("longitude"));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return (int) Math.round(6371 * 2 * Math.asin(Math.sqrt(a)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JSONObject ok(boolean ok) {
        JSONObject answer = new JSONObject();
        answer.put("isOk", ok);
        return answer;
    }
}
