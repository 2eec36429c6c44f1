package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Sign-in endpoints of the server stand-in: e-mail and password (v1 and signed), third-party
 * sign-in, sign-out; and the profile of a user as the signed answers give it.
 */
class AuthRoutes {

    static void register(StubServer s) {
        Db db = s.db();
        s.hmac("POST", "/api/v1/sessions", call -> profile(s, signIn(db, call.body()), null, true));
        s.hmac("POST", "/api/v1/sessions/third_party", call -> {
            JSONObject body = call.body();
            String source = body.getString("source");
            String openid = body.getString("openid");
            JSONObject user = db.first("users", u -> source.equals(u.getString("source")) && openid.equals(u.getString("openid")));
            if (user == null) {
                user = new JSONObject();
                long legacyId = db.newId();
                user.put("id", "u" + legacyId);
                user.put("legacy_user_id", legacyId);
                user.put("source", source);
                user.put("openid", openid);
                user.put("display_name", body.getString("display_name"));
                user.put("logo", body.getString("logo"));
                user.put("activated", true);
                db.insert("users", user);
            }
            return profile(s, startSession(user, body.getString("notification_token")), null, true);
        });
        s.hmac("DELETE", "/api/v1/sessions", call -> {
            call.requireUser().remove("client_secret");
            return "signed out";
        });
        // The v1 sign-in answers the client id that the v1 requests then carry.
        s.v1("POST", "/login", call -> {
            JSONObject answer = new JSONObject();
            answer.put("client_id", signIn(db, call.body()).getString("client_id"));
            return answer;
        });
    }

    /** Checks e-mail and password; the user must have activated the e-mail. */
    static JSONObject signIn(Db db, JSONObject body) {
        String email = body == null ? "" : String.valueOf(body.getString("email")).trim();
        JSONObject user = db.first("users", u -> email.equalsIgnoreCase(u.getString("email")));
        if (user == null || !String.valueOf(user.getString("password")).equals(body.getString("password"))) {
            throw new ApiError(400, "wrong_password", "Wrong e-mail or password");
        }
        if (!user.getBooleanValue("activated")) {
            throw new ApiError(400, "email_un_activated", "Please activate your e-mail first");
        }
        return startSession(user, body.getString("notification_token"));
    }

    /** A new client secret for the signed requests and a client id for the v1 ones. */
    static JSONObject startSession(JSONObject user, String notificationToken) {
        user.put("client_secret", UUID.randomUUID().toString());
        if (user.getString("client_id") == null) {
            user.put("client_id", UUID.randomUUID().toString());
        }
        if (notificationToken != null) {
            user.put("notification_token", notificationToken);
        }
        return user;
    }

    /**
     * The profile of user as viewer sees it (relationship as AccountRoutes.relationship gives it);
     * withSecrets adds the session's client secret and ids, for the signed-in user only.
     */
    static JSONObject profile(StubServer s, JSONObject user, JSONObject viewer, boolean withSecrets) {
        Db db = s.db();
        String id = user.getString("id");
        JSONObject profile = new JSONObject();
        profile.put("id", id);
        profile.put("legacy_user_id", user.getLong("legacy_user_id"));
        profile.put("display_name", user.getString("display_name"));
        profile.put("logo", user.getString("logo") == null ? null : s.image(user.getString("logo")));
        profile.put("is_guru_user", user.getBooleanValue("is_guru_user"));
        profile.put("live_enabled", user.getBooleanValue("live_enabled"));
        profile.put("follower_count", db.where("follows", f -> id.equals(f.getString("followee_id"))).size());
        profile.put("following_count", db.where("follows", f -> id.equals(f.getString("follower_id"))).size());
        profile.put("wish_concerts_count", db.where("wishes", w -> id.equals(w.getString("user_id"))).size());
        profile.put("traveled_concerts_count", db.where("traveled", w -> id.equals(w.getString("user_id"))).size());
        profile.put("unread_messages_count", db.where("notifications", n -> id.equals(n.getString("user_id")) && !n.getBooleanValue("is_read")).size());
        profile.put("user_tag", user.get("user_tag"));
        profile.put("relationship", AccountRoutes.relationship(db, viewer, user));
        if (withSecrets) {
            profile.put("client_secret", user.getString("client_secret"));
            profile.put("legacy_client_id", user.getString("client_id"));
        }
        return profile;
    }
}
