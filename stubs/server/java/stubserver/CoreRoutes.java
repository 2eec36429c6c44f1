package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Start-up endpoints of the server stand-in: the splash ad and the home page's sections.
 */
class CoreRoutes {

    static void register(StubServer s) {
        Db db = s.db();
        s.v1("GET", "/splash", call -> {
            JSONObject answer = new JSONObject();
            answer.put("ads", currentAds(s, "splash"));
            return answer;
        });
        s.hmac("GET", "/api/v1/home", call -> {
            JSONObject home = new JSONObject();
            home.put("ads", currentAds(s, "home"));
            JSONArray concerts = new JSONArray();
            for (JSONObject concert : db.where("concerts", c -> c.getBooleanValue("is_recommend"))) {
                JSONObject cell = new JSONObject();
                cell.put("id", concert.getLong("id"));
                cell.put("is_recommend", true);
                cell.put("poster", s.image(concert.getString("poster")));
                cell.put("mask_android_color", "#000000");
                cell.put("mask_android_color_alpha", 0.3);
                concerts.add(cell);
            }
            home.put("concerts", concerts);
            JSONArray guru = new JSONArray();
            JSONArray ugc = new JSONArray();
            for (JSONObject shot : db.table("liveshots")) {
                JSONObject cell = new JSONObject();
                cell.put("id", shot.getLong("id"));
                cell.put("title", shot.getString("title"));
                cell.put("cover", s.image(shot.getString("cover")));
                if (shot.getBooleanValue("is_guru_post")) {
                    cell.put("is_guru_post", true);
                    cell.put("is_recommend", shot.getBooleanValue("is_recommend"));
                    JSONObject author = db.byId("users", shot.getString("user_id"));
                    if (author != null) {
                        JSONObject user = new JSONObject();
                        user.put("id", author.getString("id"));
                        user.put("display_name", author.getString("display_name"));
                        user.put("logo", s.image(author.getString("logo")));
                        cell.put("user", user);
                    }
                    guru.add(cell);
                } else {
                    cell.put("city", shot.getString("city"));
                    cell.put("pub_date", shot.getString("pub_date"));
                    cell.put("comments_count", db.where("comments", c -> shot.get("id").equals(c.get("liveshot_id"))).size());
                    cell.put("likes_count", db.where("likes", l -> shot.get("id").equals(l.get("liveshot_id"))).size());
                    cell.put("share_count", shot.getIntValue("share_count"));
                    cell.put("view_count", shot.getIntValue("view_count"));
                    ugc.add(cell);
                }
            }
            home.put("guru_lives", guru);
            home.put("ugc_lives", ugc);
            JSONObject hotV = new JSONObject();
            JSONArray hotVAds = new JSONArray();
            for (JSONObject row : db.table("hotv")) {
                JSONObject ad = new JSONObject();
                ad.put("picture", s.image(row.getString("picture")));
                ad.put("url", s.base() + row.getString("url"));
                ad.put("share_info", shareInfo(s, row.getString("title"), row.getString("url"), row.getString("picture")));
                hotVAds.add(ad);
            }
            hotV.put("ads", hotVAds);
            hotV.put("buy_url", s.base() + "/page/hotv");
            hotV.put("share_info", shareInfo(s, "Hot V", "/page/hotv", "hotv"));
            home.put("hotv_info", hotV);
            return home;
        });
    }

    /** The ads of a place (splash, home) whose dates hold now. */
    static JSONArray currentAds(StubServer s, String place) {
        long now = System.currentTimeMillis() / 1000;
        JSONArray ads = new JSONArray();
        for (JSONObject row : s.db().where("ads", a -> place.equals(a.getString("place"))
                && a.getLongValue("start_date") <= now && now <= a.getLongValue("end_date"))) {
            JSONObject ad = (JSONObject) row.clone();
            ad.remove("place");
            ad.put("picture", s.image(row.getString("picture")));
            ad.put("share_info", shareInfo(s, row.getString("title"), "/page/ad/" + row.get("id"), row.getString("picture")));
            ads.add(ad);
        }
        return ads;
    }

    static JSONObject shareInfo(StubServer s, String title, String path, String icon) {
        JSONObject share = new JSONObject();
        share.put("title", title);
        share.put("content", title);
        share.put("url", s.base() + path);
        share.put("icon", s.image(icon));
        return share;
    }
}
