// Stand-in for the app's API server (the backend can't be had here): the in-memory state every
// path reads and writes (users, sessions, phone codes, follows, feeds, media, sites, acts), and
// the JSON shapes of the beans the app reads (WowoUserBean, FeedBeanNetwork, UserListBean).
package com.talvetra.wowos.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Store {

    /** Profile fields kept as strings; alterProfile changes only the ones it is given. */
    static final String[] PROFILE_KEYS = {"nickName", "headPhoto", "signature", "birthday", "locatePlace",
            "locatePlaceName", "homeTown", "homeTownName", "job", "schoolName", "height", "love", "edu",
            "sport", "pet", "want"};

    static final class User {
        final String wid;
        final Map<String, String> profile = new HashMap<>();
        String mobile = "", countryCode = "", wechatUnionId = "", customWid = "", deviceId = "";
        /** The registration token (UserBean.user.apiToken) until regFinish, then the IM token (UserBean.token). */
        String apiToken = "", token = "";
        int gender = -1;
        boolean registered;
        /** server staff (isSuperAdmin): set through ApiServer.makeSuperAdmin, no API call makes one */
        boolean superAdmin;
        long createTime, lastSeen;
        /** who liked the head photo, and when */
        final Map<String, Long> headLikes = new LinkedHashMap<>();
        /** third-party accounts (ThirdPartyAccountBean) by "type/id" */
        final Map<String, JsonObject> otherAccounts = new LinkedHashMap<>();

        User(String wid) {
            this.wid = wid;
        }

        String p(String key) {
            return profile.getOrDefault(key, "");
        }
    }

    static final class Feed {
        String fid, authorWid, actId = "", musicId = "";
        long createTime;
        int type, permission;
        double lat, lng;
        JsonArray guids = new JsonArray(), contents = new JsonArray();
        JsonObject site = new JsonObject();
        boolean deleted;
        final Map<String, Long> likes = new LinkedHashMap<>(), views = new LinkedHashMap<>(),
                chats = new LinkedHashMap<>();
        long viewTime;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    /** session id -> wid; one live session per user (a new login ends the old one) */
    final Map<String, String> sessions = new HashMap<>();
    /** "countryCode mobile" -> the last code issued */
    final Map<String, String> phoneCodes = new HashMap<>();
    /** follower -> (followed -> since) */
    final Map<String, Map<String, Long>> follows = new HashMap<>();
    /** blocker -> blocked -> since */
    final Map<String, Map<String, Long>> blacks = new HashMap<>();
    /** user -> where their new-friend recommendations are (queryNewFriends) */
    final Map<String, Integer> recommendAt = new HashMap<>();
    /** user -> fans whose request the user ignored */
    final Map<String, Set<String>> ignored = new HashMap<>();
    /** user -> (visitor -> last visit) */
    final Map<String, Map<String, Long>> visitors = new HashMap<>();
    final Map<String, Feed> feeds = new LinkedHashMap<>();
    /** user -> when they last read the follow feed list (its unReadCount counts newer feeds) */
    final Map<String, Long> lastFollowRead = new HashMap<>();
    /** third-party accounts (ThirdPartyAccountBean) the server's spider holds, for searchOther */
    final List<JsonObject> spider = new ArrayList<>();
    /** sid -> Location {address,name,type,lat,lng,sid} */
    final Map<String, JsonObject> sites = new LinkedHashMap<>();
    /** actId -> ActBean */
    final Map<String, JsonObject> acts = new LinkedHashMap<>();
    /** musicId -> MusicBean without url (the url is built on the asking host) */
    final Map<String, JsonObject> music = new LinkedHashMap<>();
    /** media path ("image/ab/cd/<hash>" or "video/ab/cd/<hash>") -> bytes */
    final Map<String, byte[]> media = new HashMap<>();
    /** blockUpload: file guid -> (block index -> bytes) */
    final Map<String, Map<Integer, byte[]>> blocks = new HashMap<>();
    private long nextWid = 10000, nextFid = 100001;

    String newWid() {
        return String.valueOf(nextWid++);
    }

    String newFid() {
        // Numeric, as the feed cards read it (BaseTypeUtils.stol(fid) is their item id).
        return String.valueOf(nextFid++);
    }

    Map<String, Long> following(String wid) {
        return follows.computeIfAbsent(wid, k -> new LinkedHashMap<>());
    }

    boolean isFollowing(String from, String to) {
        return follows.containsKey(from) && follows.get(from).containsKey(to);
    }

    boolean isBlocked(String by, String who) {
        return blacks.containsKey(by) && blacks.get(by).containsKey(who);
    }

    /** fans of wid with the time they followed, newest first */
    List<Map.Entry<String, Long>> fans(String wid) {
        List<Map.Entry<String, Long>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Long>> e : follows.entrySet()) {
            Long t = e.getValue().get(wid);
            if (t != null && users.containsKey(e.getKey())) out.add(Map.entry(e.getKey(), t));
        }
        out.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        return out;
    }

    List<String> friends(String wid) {
        List<String> out = new ArrayList<>();
        for (String other : following(wid).keySet()) {
            if (isFollowing(other, wid) && users.containsKey(other)) out.add(other);
        }
        return out;
    }

    /** 0 none, 1 I follow them, 2 they follow me, 3 both (WowoUserBean.haveFollow: 1 or 3) */
    int relation(String viewer, String other) {
        if (viewer == null) return 0;
        boolean out = isFollowing(viewer, other), in = isFollowing(other, viewer);
        return out && in ? 3 : out ? 1 : in ? 2 : 0;
    }

    List<Feed> feedsOf(String wid, String viewer) {
        List<Feed> out = new ArrayList<>();
        for (Feed f : feeds.values()) {
            if (!f.deleted && f.authorWid.equals(wid) && visible(f, viewer)) out.add(f);
        }
        out.sort(Comparator.comparingLong((Feed f) -> f.createTime).reversed());
        return out;
    }

    /** permission 1 keeps a feed to its author (updateFeedPermission's default). */
    boolean visible(Feed f, String viewer) {
        return !f.deleted && (f.permission != 1 || f.authorWid.equals(viewer))
                && !isBlocked(f.authorWid, viewer == null ? "" : viewer);
    }

    void removeUser(String wid) {
        users.remove(wid);
        sessions.values().removeIf(wid::equals);
        follows.remove(wid);
        follows.values().forEach(m -> m.remove(wid));
        blacks.remove(wid);
        blacks.values().forEach(m -> m.remove(wid));
        visitors.remove(wid);
        for (Feed f : feeds.values()) if (f.authorWid.equals(wid)) f.deleted = true;
    }

    // ---- JSON shapes -------------------------------------------------------------------------

    /** WowoUserBean as seen by viewer (relationStatus, counts). No "id": the app keeps its own box ids. */
    JsonObject userJson(User u, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("wid", u.wid);
        for (String k : PROFILE_KEYS) o.addProperty(k, u.p(k));
        o.addProperty("gender", u.gender);
        boolean self = u.wid.equals(viewer);
        o.addProperty("mobile", self ? u.mobile : "");
        o.addProperty("systemWid", u.wid);
        o.addProperty("customWid", u.customWid);
        o.addProperty("wechatUnionId", u.wechatUnionId);
        o.addProperty("deviceId", self ? u.deviceId : "");
        o.addProperty("apiToken", u.registered ? "" : u.apiToken);
        o.addProperty("isSuperAdmin", u.superAdmin ? 1 : 0);
        o.addProperty("age", age(u.p("birthday")));
        o.addProperty("constellation", constellation(u.p("birthday")));
        o.addProperty("relationStatus", relation(viewer, u.wid));
        o.addProperty("followCount", following(u.wid).size());
        o.addProperty("fansCount", fans(u.wid).size());
        o.addProperty("friendsCount", friends(u.wid).size());
        o.addProperty("feedCount", feedsOf(u.wid, viewer).size());
        long likes = u.headLikes.size();
        long browse = 0;
        for (Feed f : feeds.values()) {
            if (!f.deleted && f.authorWid.equals(u.wid)) {
                likes += f.likes.size();
                browse += f.views.size();
            }
        }
        o.addProperty("likeCount", likes);
        o.addProperty("browseCount", browse);
        o.addProperty("headPhotoLike", viewer != null && u.headLikes.containsKey(viewer) ? 1 : 0);
        o.addProperty("updateTime", u.createTime);
        o.addProperty("onlineInfo", onlineInfo(u.lastSeen));
        JsonArray accounts = new JsonArray();
        u.otherAccounts.values().forEach(accounts::add);
        o.add("likeOtherAccount", accounts);
        o.addProperty("likeOtherAccountNum", accounts.size());
        return o;
    }

    JsonObject userJson(String wid, String viewer) {
        return userJson(users.get(wid), viewer);
    }

    /** FeedBeanNetwork as seen by viewer. No "id" fields (the app's ObjectBox assigns them). */
    JsonObject feedJson(Feed f, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("fid", f.fid);
        o.addProperty("authorWid", f.authorWid);
        o.addProperty("createTime", f.createTime);
        // 2 deleted; 0 live (the app takes 1 as a feed only its author may see).
        o.addProperty("status", f.deleted ? 2 : 0);
        o.addProperty("lat", f.lat);
        o.addProperty("lng", f.lng);
        o.addProperty("type", f.type);
        o.addProperty("permission", f.permission);
        o.addProperty("likeCount", (long) f.likes.size());
        o.addProperty("browseCount", (long) f.views.size());
        o.addProperty("chatUserCount", (long) f.chats.size());
        o.addProperty("isLike", viewer != null && f.likes.containsKey(viewer) ? 1 : 0);
        o.addProperty("actId", f.actId);
        JsonObject act = acts.get(f.actId);
        o.addProperty("actFlag", act == null ? "" : act.get("actFlag").getAsString());
        o.add("guids", f.guids.deepCopy());
        if (f.guids.size() > 0) o.addProperty("mainGuid", f.guids.get(0).getAsJsonObject().get("guid").getAsString());
        o.add("feedContents", f.contents.deepCopy());
        o.add("site", f.site.deepCopy());
        User author = users.get(f.authorWid);
        if (author != null) o.add("authorInfo", userJson(author, viewer));
        JsonObject m = music.get(f.musicId);
        if (m != null) o.add("musicInfo", m.deepCopy());
        return o;
    }

    // ---- paging ------------------------------------------------------------------------------

    static int num(String s, int def) {
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long lnum(String s, long def) {
        try {
            return s == null || s.isEmpty() ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page of items: {listKey:[...], start, limit, hasRemain}. */
    static <T> JsonObject page(List<T> all, String start, String limit, String listKey, Function<T, JsonElement> toJson) {
        int s = Math.max(0, num(start, 0)), l = num(limit, 20);
        if (l <= 0) l = 20;
        JsonArray list = new JsonArray();
        for (int i = s; i < Math.min(all.size(), s + l); i++) list.add(toJson.apply(all.get(i)));
        JsonObject o = new JsonObject();
        o.add(listKey, list);
        o.addProperty("start", s);
        o.addProperty("limit", l);
        o.addProperty("hasRemain", s + l < all.size() ? 1 : 0);
        return o;
    }

    /** UserListBean over (wid, time) entries; the time goes under timeKey (likeTime, viewTime...). */
    JsonObject userList(List<Map.Entry<String, Long>> entries, String start, String limit, String viewer, String timeKey) {
        JsonObject o = page(entries, start, limit, "userList", e -> {
            JsonObject u = userJson(e.getKey(), viewer);
            if (timeKey != null) u.addProperty(timeKey, e.getValue());
            return u;
        });
        o.addProperty("userCount", (long) entries.size());
        return o;
    }

    static List<Map.Entry<String, Long>> newestFirst(Map<String, Long> m) {
        List<Map.Entry<String, Long>> out = new ArrayList<>(m.entrySet());
        out.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        return out;
    }

    /** "刚刚在线" / "N分钟前在线" / "N小时前在线" / "N天前在线" from the user's last request */
    static String onlineInfo(long lastSeen) {
        if (lastSeen == 0) return "";
        long min = (System.currentTimeMillis() - lastSeen) / 60000;
        if (min < 5) return "刚刚在线";
        if (min < 60) return min + "分钟前在线";
        if (min < 24 * 60) return (min / 60) + "小时前在线";
        return Math.min(min / (24 * 60), 30) + "天前在线";
    }

    // ---- birthday-derived fields -------------------------------------------------------------

    /** birthday "yyyy-MM-dd" (or yyyyMMdd) -> age in whole years, 0 when unknown */
    static int age(String birthday) {
        int[] ymd = ymd(birthday);
        if (ymd == null) return 0;
        java.time.LocalDate now = java.time.LocalDate.now();
        int a = now.getYear() - ymd[0];
        if (now.getMonthValue() < ymd[1] || (now.getMonthValue() == ymd[1] && now.getDayOfMonth() < ymd[2])) a--;
        return Math.max(a, 0);
    }

    static String constellation(String birthday) {
        int[] ymd = ymd(birthday);
        if (ymd == null) return "";
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int m = ymd[1];
        return ymd[2] < firstDay[m - 1] ? names[m - 1] : names[m];
    }

    private static int[] ymd(String b) {
        if (b == null) return null;
        String[] parts = b.trim().split("[^0-9]+");
        String d = b.replaceAll("[^0-9]", "");
        int y, m, day;
        if (parts.length == 3 && !parts[0].isEmpty()) {
            y = Integer.parseInt(parts[0]);
            m = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        } else if (d.length() == 8) {
            y = Integer.parseInt(d.substring(0, 4));
            m = Integer.parseInt(d.substring(4, 6));
            day = Integer.parseInt(d.substring(6, 8));
        } else {
            return null;
        }
        return m < 1 || m > 12 || day < 1 || day > 31 ? null : new int[]{y, m, day};
    }

    static Set<String> setOf(Map<String, Set<String>> m, String k) {
        return m.computeIfAbsent(k, x -> new HashSet<>());
    }
}
