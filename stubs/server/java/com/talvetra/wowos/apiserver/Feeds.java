// Stand-in for the app's API server: feeds. Sending (with uploaded media, location and act),
// the nearby (by distance) and follow lists, batch query, delete, permission, likes, views and
// view time, visitors, appended text, acts, the registration feeds and the drift list.
package com.talvetra.wowos.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talvetra.wowos.apiserver.ApiServer.EC_BAD;
import static com.talvetra.wowos.apiserver.ApiServer.Fail;

final class Feeds {

    static final int TYPE_VIDEO = 1, TYPE_IMAGE = 2;

    private Feeds() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("/v1/feed/feed/sendFeed", r -> {
            Store.Feed f = new Store.Feed();
            f.type = Store.num(r.s("type"), 0);
            if (f.type != TYPE_VIDEO && f.type != TYPE_IMAGE) throw new Fail(EC_BAD, "不支持的类型");
            for (JsonElement g : array(r.need("guids"))) {
                JsonObject in = g.getAsJsonObject(), guid = new JsonObject();
                String hash = in.has("guid") ? in.get("guid").getAsString() : "";
                byte[] file = st.media.get(Media.key(f.type == TYPE_VIDEO ? "video" : "image", hash));
                if (file == null) throw new Fail(EC_BAD, "文件不存在: " + hash);
                guid.addProperty("guid", hash);
                guid.addProperty("width", in.has("width") ? in.get("width").getAsInt() : 0);
                guid.addProperty("height", in.has("height") ? in.get("height").getAsInt() : 0);
                guid.addProperty("size", file.length);
                guid.addProperty("isOrigin", 1);
                guid.addProperty("transcodeStatus", 1);
                f.guids.add(guid);
            }
            if (f.guids.size() == 0) throw new Fail(EC_BAD, "缺少图片或视频");
            f.contents = contents(r.s("feedContents"));
            f.fid = st.newFid();
            f.authorWid = r.user.wid;
            f.createTime = System.currentTimeMillis();
            f.lat = coord(r.s("lat"));
            f.lng = coord(r.s("lng"));
            if (!r.s("actId").isEmpty()) {
                if (!st.acts.containsKey(r.s("actId"))) throw new Fail(EC_BAD, "活动不存在");
                f.actId = r.s("actId");
            }
            f.musicId = st.music.containsKey(r.s("musicId")) ? r.s("musicId") : "";
            if (!r.s("siteInfo").isEmpty()) {
                JsonObject site = JsonParser.parseString(r.s("siteInfo")).getAsJsonObject();
                String sid = r.s("sid").isEmpty() ? str(site, "sid") : r.s("sid");
                f.site.addProperty("sid", sid);
                f.site.addProperty("name", str(site, "name"));
                f.site.addProperty("type", str(site, "type"));
                f.site.addProperty("lat", site.has("lat") ? site.get("lat").getAsDouble() : 0);
                f.site.addProperty("lng", site.has("lng") ? site.get("lng").getAsDouble() : 0);
                if (!sid.isEmpty()) {
                    JsonObject loc = f.site.deepCopy();
                    loc.addProperty("address", str(site, "address"));
                    st.sites.putIfAbsent(sid, loc);
                }
            }
            st.feeds.put(f.fid, f);
            return st.feedJson(f, r.user.wid);
        });
        s.on("/v1/feed/feed/queryNearFeedList", r -> {
            int sex = Store.num(r.s("sexCon"), 0);
            double lat = coord(r.s("lat")), lng = coord(r.s("lng"));
            List<Store.Feed> list = new ArrayList<>();
            for (Store.Feed f : st.feeds.values()) {
                Store.User a = st.users.get(f.authorWid);
                if (a != null && st.visible(f, r.user.wid) && !st.isBlocked(r.user.wid, a.wid) && (sex != 1 && sex != 2 || a.gender == sex)) list.add(f);
            }
            list.sort(Comparator.comparingDouble((Store.Feed f) -> f.lat == 0 && f.lng == 0 ? Double.MAX_VALUE : km(lat, lng, f.lat, f.lng))
                    .thenComparing(Comparator.comparingLong((Store.Feed f) -> f.createTime).reversed()));
            return feedList(st, list, r, 0, "附近还没有动态");
        });
        s.on("/v1/feed/feed/queryFollowFeedList", r -> {
            List<Store.Feed> list = new ArrayList<>();
            for (Store.Feed f : st.feeds.values()) {
                if (st.isFollowing(r.user.wid, f.authorWid) && st.visible(f, r.user.wid)) list.add(f);
            }
            list.sort(Comparator.comparingLong((Store.Feed f) -> f.createTime).reversed());
            long last = st.lastFollowRead.getOrDefault(r.user.wid, 0L);
            int unread = (int) list.stream().filter(f -> f.createTime > last).count();
            if (Store.num(r.s("start"), 0) == 0) st.lastFollowRead.put(r.user.wid, System.currentTimeMillis());
            return feedList(st, list, r, unread, "关注的人还没有动态");
        });
        s.on("/v1/feed/feed/batchQueryFeeds", r -> {
            List<Store.Feed> list = new ArrayList<>();
            for (String fid : r.need("fid").split("[,\\s\\[\\]\"]+")) {
                Store.Feed f = st.feeds.get(fid);
                if (f != null && st.visible(f, r.user.wid)) list.add(f);
            }
            JsonArray feeds = new JsonArray();
            list.forEach(f -> feeds.add(st.feedJson(f, r.user.wid)));
            JsonObject o = new JsonObject();
            o.add("feedList", feeds);
            o.addProperty("limit", feeds.size());
            return o;
        });
        s.on("/v1/feed/feed/delFeed", r -> {
            own(st, r).deleted = true;
            return new JsonObject();
        });
        s.on("/v1/feed/feed/updateFeedPermission", r -> {
            Store.Feed f = own(st, r);
            f.permission = Store.num(r.s("permission"), 1);
            return new JsonObject();
        });
        s.on("/v1/feed/comment/addContents", r -> {
            Store.Feed f = own(st, r);
            JsonArray more = contents(r.need("feedContents"));
            if (more.size() == 0) throw new Fail(EC_BAD, "追加的内容不能为空");
            f.contents.addAll(more);
            return st.feedJson(f, r.user.wid);
        });
        s.on("/v1/feed/like/feedLike", r -> {
            Store.Feed f = feed(st, r);
            if ("2".equals(r.s("type"))) f.likes.remove(r.user.wid);
            else f.likes.putIfAbsent(r.user.wid, System.currentTimeMillis());
            return st.feedJson(f, r.user.wid);
        });
        s.on("/v1/feed/like/feedLikeList", r -> st.userList(Store.newestFirst(feed(st, r).likes), r.s("start"), r.s("limit"), r.user.wid, "likeTime"));
        s.on("/v1/feed/view/feedViewList", r -> st.userList(Store.newestFirst(feed(st, r).views), r.s("start"), r.s("limit"), r.user.wid, "viewTime"));
        s.on("/v1/feed/view/feedChatList", r -> st.userList(Store.newestFirst(feed(st, r).chats), r.s("start"), r.s("limit"), r.user.wid, "chatTime"));
        s.on("/v1/feed/like/queryLikeUserList", r -> {
            Map<String, Long> latest = new LinkedHashMap<>();
            long likes = 0;
            List<Map<String, Long>> sources = new ArrayList<>();
            sources.add(r.user.headLikes);
            for (Store.Feed f : st.feeds.values()) if (!f.deleted && f.authorWid.equals(r.user.wid)) sources.add(f.likes);
            for (Map<String, Long> m : sources) {
                likes += m.size();
                m.forEach((wid, t) -> latest.merge(wid, t, Math::max));
            }
            latest.keySet().removeIf(w -> !st.users.containsKey(w));
            JsonObject o = st.userList(Store.newestFirst(latest), r.s("start"), r.s("limit"), r.user.wid, "likeTime");
            o.addProperty("likeCount", likes);
            o.addProperty("likeUserCount", (long) latest.size());
            return o;
        });
        s.on("/v1/feed/view/feedView", r -> {
            view(st, feed(st, r), r.user.wid);
            return new JsonObject();
        });
        s.on("/v1/feed/view/feedFollowNoticeView", r -> {
            Store.Feed f = feed(st, r);
            if (!r.s("authorWid").isEmpty() && !r.s("authorWid").equals(f.authorWid)) throw new Fail(EC_BAD, "作者不符");
            view(st, f, r.user.wid);
            return new JsonObject();
        });
        s.on("/v1/feed/view/feedViewTime", r -> {
            Store.Feed f = feed(st, r);
            f.viewTime += Math.max(0, Store.num(r.s("viewTime"), 0));
            return new JsonObject();
        });
        s.on("/v1/feed/view/viewMeList", r -> {
            long until = Store.lnum(r.s("timeStamp"), Long.MAX_VALUE);
            List<Map.Entry<String, Long>> list = Store.newestFirst(st.visitors.getOrDefault(r.user.wid, Map.of()));
            list.removeIf(e -> e.getValue() > until || !st.users.containsKey(e.getKey()));
            return st.userList(list, r.s("start"), r.s("limit"), r.user.wid, "viewTime");
        });
        s.on("/v1/setting/config/regFeedConfig", r -> {
            List<Store.Feed> list = new ArrayList<>();
            for (Store.Feed f : st.feeds.values()) if (!f.authorWid.equals(r.user.wid) && st.visible(f, r.user.wid)) list.add(f);
            list.sort(Comparator.comparingLong((Store.Feed f) -> f.createTime).reversed());
            JsonObject o = Store.page(list, "0", "20", "feedList", f -> st.feedJson(f, r.user.wid));
            o.addProperty("emptyMsg", "");
            return o;
        });
        s.on("/v1/feed/act/queryActFeed", r -> {
            JsonObject act = st.acts.get(r.need("actId"));
            if (act == null) throw new Fail(EC_BAD, "活动不存在");
            List<Store.Feed> list = new ArrayList<>();
            for (Store.Feed f : st.feeds.values()) if (f.actId.equals(act.get("actId").getAsString()) && st.visible(f, r.user.wid)) list.add(f);
            list.sort(Comparator.comparingLong((Store.Feed f) -> f.createTime).reversed());
            JsonObject o = Store.page(list, r.s("start"), r.s("limit"), "feedList", f -> st.feedJson(f, r.user.wid));
            o.add("actInfo", act.deepCopy());
            o.addProperty("feedCount", list.size());
            return o;
        });
        s.on("/v1/feed/drift/queryDriftingList", r -> {
            Map<String, Store.Feed> latest = new LinkedHashMap<>();
            for (Store.Feed f : st.feeds.values()) {
                if (f.authorWid.equals(r.user.wid) || st.isFollowing(r.user.wid, f.authorWid) || !st.visible(f, r.user.wid)
                        || st.isBlocked(r.user.wid, f.authorWid)) continue;
                latest.merge(f.authorWid, f, (a, b) -> a.createTime >= b.createTime ? a : b);
            }
            List<Store.Feed> list = new ArrayList<>(latest.values());
            list.sort(Comparator.comparingLong((Store.Feed f) -> f.createTime).reversed());
            JsonObject o = Store.page(list, String.valueOf(Store.num(r.s("next"), 0)), "10", "users", f -> {
                JsonObject u = st.userJson(f.authorWid, r.user.wid);
                u.add("feed", st.feedJson(f, r.user.wid));
                return u;
            });
            return o;
        });
    }

    private static JsonObject feedList(Store st, List<Store.Feed> list, Req r, int unread, String emptyMsg) {
        JsonObject o = Store.page(list, r.s("start"), r.s("limit"), "feedList", f -> st.feedJson(f, r.user.wid));
        o.addProperty("unReadCount", unread);
        o.addProperty("emptyMsg", list.isEmpty() ? emptyMsg : "");
        return o;
    }

    private static void view(Store st, Store.Feed f, String viewer) {
        if (f.authorWid.equals(viewer)) return;
        long now = System.currentTimeMillis();
        f.views.put(viewer, now);
        st.visitors.computeIfAbsent(f.authorWid, k -> new LinkedHashMap<>()).put(viewer, now);
    }

    private static Store.Feed feed(Store st, Req r) {
        Store.Feed f = st.feeds.get(r.need("fid"));
        if (f == null || !st.visible(f, r.user.wid)) throw new Fail(40004, "动态不存在或已删除");
        return f;
    }

    private static Store.Feed own(Store st, Req r) {
        Store.Feed f = feed(st, r);
        if (!f.authorWid.equals(r.user.wid)) throw new Fail(40003, "只能修改自己的动态");
        return f;
    }

    /** feedContents as sent ([{"type":"1","content":"..."}]) -> FeedContent list with int types. */
    private static JsonArray contents(String text) {
        JsonArray out = new JsonArray();
        if (text.trim().isEmpty()) return out;
        for (JsonElement e : array(text)) {
            JsonObject in = e.getAsJsonObject(), c = new JsonObject();
            c.addProperty("type", in.has("type") ? Store.num(in.get("type").getAsString(), 1) : 1);
            c.addProperty("content", str(in, "content"));
            out.add(c);
        }
        return out;
    }

    private static JsonArray array(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(EC_BAD, "格式错误: " + text);
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double coord(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
