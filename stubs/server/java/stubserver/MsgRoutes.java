package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Message endpoints of the server stand-in: the signed-in user's notifications (table
 * "notifications": id, user_id = the receiver, from_user_id = the sender, message_type,
 * message_data_id, message_title, message_content, send_time, is_read), private messages (table
 * "private_messages": id, from_id, to_id, content, send_time, is_read) with their read state,
 * the unread count and the push token upload. Blocks are the account area's table "blocks"
 * (blocker_id, blocked_id; served by AccountRoutes); a block either way stops sending.
 * Users are answered by their legacy (numeric) id, as the v1 app models hold them.
 */
class MsgRoutes {

    static final int PAGE_SIZE = 20;

    static void register(StubServer s) {
        Db db = s.db();

        // ---- notifications ----
        s.v1("GET", "/account/get_current_user_notifications", call -> {
            JSONObject me = call.requireUser();
            List<JSONObject> rows = newestFirst(db.where("notifications", n -> me.getString("id").equals(n.getString("user_id"))));
            JSONArray notifications = new JSONArray();
            for (JSONObject row : Db.page(rows, call.queryInt("page_index", 1), PAGE_SIZE)) {
                notifications.add(notification(s, db, row, me));
            }
            JSONObject answer = new JSONObject();
            answer.put("notifications", notifications);
            return answer;
        });
        s.v1("POST", "/account/read_all_notifications", call -> {
            JSONObject me = call.requireUser();
            for (JSONObject row : db.where("notifications", n -> me.getString("id").equals(n.getString("user_id")))) {
                row.put("is_read", true);
            }
            return "ok";
        });
        s.v1("POST", "/account/read_private_notification", call -> {
            JSONObject me = call.requireUser();
            JSONObject row = db.byId("notifications", call.query("message_id"));
            if (row == null || !me.getString("id").equals(row.getString("user_id"))) {
                throw new ApiError(404, "notification_not_found", "No such notification");
            }
            row.put("is_read", true);
            return "ok";
        });
        s.v1("GET", "/account/get_unread_notificaton_count", call -> {
            JSONObject me = call.requireUser();
            return db.where("notifications", n -> me.getString("id").equals(n.getString("user_id")) && !n.getBooleanValue("is_read")).size();
        });

        // ---- private messages ----
        // One row per conversation partner: the latest message, unread while any message from
        // the partner is unread.
        s.v1("GET", "/account/private_messages", call -> {
            JSONObject me = call.requireUser();
            String myId = me.getString("id");
            Map<String, JSONObject> latest = new LinkedHashMap<>();
            Map<String, Boolean> unread = new LinkedHashMap<>();
            for (JSONObject m : newestFirst(db.where("private_messages", m -> myId.equals(m.getString("from_id")) || myId.equals(m.getString("to_id"))))) {
                String other = myId.equals(m.getString("from_id")) ? m.getString("to_id") : m.getString("from_id");
                if (!latest.containsKey(other)) {
                    latest.put(other, m);
                }
                if (other.equals(m.getString("from_id")) && !m.getBooleanValue("is_read")) {
                    unread.put(other, true);
                }
            }
            JSONArray messages = new JSONArray();
            for (Map.Entry<String, JSONObject> entry : latest.entrySet()) {
                JSONObject other = db.byId("users", entry.getKey());
                if (other != null) {
                    JSONObject message = message(s, entry.getValue(), other);
                    message.put("is_read", !unread.containsKey(entry.getKey()));
                    message.put("is_blocked", AccountRoutes.blocked(db, me, other));
                    messages.add(message);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("messages", messages);
            return answer;
        });
        // The thread with one user, oldest first; page 1 holds the newest PAGE_SIZE messages.
        s.v1("GET", "/account/private_messages/{id}", call -> {
            JSONObject me = call.requireUser();
            JSONObject other = AccountRoutes.user(db, call.path("id"));
            List<JSONObject> thread = newestFirst(conversation(db, me, other));
            List<JSONObject> page = Db.page(thread, call.queryInt("page_index", 1), PAGE_SIZE);
            JSONArray messages = new JSONArray();
            for (int i = page.size() - 1; i >= 0; i--) {
                JSONObject m = page.get(i);
                messages.add(message(s, m, me.getString("id").equals(m.getString("from_id")) ? me : other));
            }
            JSONObject answer = new JSONObject();
            answer.put("messages", messages);
            return answer;
        });
        s.v1("POST", "/account/private_message", call -> {
            JSONObject me = call.requireUser();
            JSONObject body = call.body();
            String text = body == null ? null : body.getString("message");
            if (text == null || text.trim().isEmpty()) {
                throw new ApiError(400, "empty_message", "The message is empty");
            }
            JSONObject other = AccountRoutes.user(db, body.getString("to_user_id"));
            if (other.getString("id").equals(me.getString("id"))) {
                throw new ApiError(400, "message_self", "You cannot write to yourself");
            }
            if (AccountRoutes.blocked(db, me, other) || AccountRoutes.blocked(db, other, me)) {
                throw new ApiError(400, "user_blocked", "Messages between you and this user are blocked");
            }
            long now = System.currentTimeMillis() / 1000;
            JSONObject row = new JSONObject();
            row.put("id", db.newId());
            row.put("from_id", me.getString("id"));
            row.put("to_id", other.getString("id"));
            row.put("content", text);
            row.put("send_time", now);
            row.put("is_read", false);
            db.insert("private_messages", row);
            // The receiver also gets a private-message notification (type 0) from the sender.
            JSONObject notification = new JSONObject();
            notification.put("id", db.newId());
            notification.put("user_id", other.getString("id"));
            notification.put("from_user_id", me.getString("id"));
            notification.put("message_type", 0);
            notification.put("message_data_id", row.getLong("id"));
            notification.put("message_title", "sent you a message");
            notification.put("message_content", text);
            notification.put("send_time", now);
            notification.put("is_read", false);
            db.insert("notifications", notification);
            return "sent";
        });
        // Marks read the messages the partner of that message sent to the signed-in user, up to it.
        s.v1("POST", "/account/read_private_message", call -> {
            JSONObject me = call.requireUser();
            JSONObject body = call.body();
            JSONObject read = body == null ? null : db.byId("private_messages", body.getString("message_id"));
            if (read == null || !(me.getString("id").equals(read.getString("from_id")) || me.getString("id").equals(read.getString("to_id")))) {
                throw new ApiError(404, "message_not_found", "No such message");
            }
            String other = me.getString("id").equals(read.getString("from_id")) ? read.getString("to_id") : read.getString("from_id");
            for (JSONObject m : db.where("private_messages", m -> other.equals(m.getString("from_id")) && me.getString("id").equals(m.getString("to_id"))
                    && m.getLongValue("send_time") <= read.getLongValue("send_time"))) {
                m.put("is_read", true);
            }
            return "ok";
        });

        // ---- push token (XinGeUtils) ----
        s.v1("POST", "/notification/update_token", call -> {
            JSONObject body = call.body();
            String token = body == null ? null : body.getString("notification_token");
            if (token == null || token.isEmpty()) {
                throw new ApiError(400, "empty_token", "No token");
            }
            JSONObject me = call.user();
            db.delete("push_tokens", t -> token.equals(t.getString("token")));
            JSONObject row = new JSONObject();
            row.put("token", token);
            row.put("user_id", me == null ? null : me.getString("id"));
            db.insert("push_tokens", row);
            if (me != null) {
                me.put("notification_token", token);
            }
            return "ok";
        });
    }

    static List<JSONObject> conversation(Db db, JSONObject me, JSONObject other) {
        String a = me.getString("id");
        String b = other.getString("id");
        return db.where("private_messages", m -> (a.equals(m.getString("from_id")) && b.equals(m.getString("to_id")))
                || (b.equals(m.getString("from_id")) && a.equals(m.getString("to_id"))));
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort((x, y) -> Long.compare(y.getLongValue("send_time"), x.getLongValue("send_time")) != 0
                ? Long.compare(y.getLongValue("send_time"), x.getLongValue("send_time"))
                : Long.compare(y.getLongValue("id"), x.getLongValue("id")));
        return sorted;
    }

    /** A ChatMessage: the message with the user it is shown under (user_id = legacy id). */
    static JSONObject message(StubServer s, JSONObject m, JSONObject user) {
        JSONObject message = new JSONObject();
        message.put("message_id", m.getLong("id"));
        message.put("user_id", user.getLong("legacy_user_id"));
        message.put("display_name", user.getString("display_name"));
        message.put("logo", user.getString("logo") == null ? null : s.image(user.getString("logo")));
        message.put("message_content", m.getString("content"));
        message.put("send_time", m.getLongValue("send_time"));
        message.put("is_read", m.getBooleanValue("is_read"));
        message.put("is_blocked", false);
        message.put("is_guru_user", user.getBooleanValue("is_guru_user"));
        return message;
    }

    /** A NotificationEntity as the receiver sees it; user_id and the user keys are the sender's. */
    static JSONObject notification(StubServer s, Db db, JSONObject row, JSONObject me) {
        JSONObject sender = db.byId("users", row.getString("from_user_id"));
        JSONObject n = sender == null ? new JSONObject() : AccountRoutes.userBase(s, db, sender, me);
        n.remove("id");
        n.put("id", row.getLong("id"));
        n.put("user_id", sender == null ? 0 : sender.getLong("legacy_user_id"));
        n.put("message_type", row.getIntValue("message_type"));
        n.put("message_data_id", row.getLongValue("message_data_id"));
        n.put("message_title", row.getString("message_title"));
        n.put("message_content", row.getString("message_content"));
        n.put("send_time", row.getLongValue("send_time"));
        n.put("is_read", row.getBooleanValue("is_read"));
        n.put("is_comment_reply", row.getIntValue("message_type") >= 2 && row.getIntValue("message_type") <= 4 || row.getIntValue("message_type") == 8);
        return n;
    }
}
