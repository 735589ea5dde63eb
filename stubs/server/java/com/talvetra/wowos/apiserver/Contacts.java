// Stand-in for the app's API server: contacts. Follow/unfollow (following each other makes
// friends), the follow/fan/friend lists and counts, friend requests (fans not followed back),
// new-friend recommendations, the black list, and the IM session list (im/list/getList).
package com.talvetra.wowos.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.talvetra.wowos.apiserver.ApiServer.EC_BAD;
import static com.talvetra.wowos.apiserver.ApiServer.Fail;

final class Contacts {

    private Contacts() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        s.on("/v1/contacts/follow/addFollow", r -> {
            Store.User target = Accounts.user(st, r.need("targetWid"));
            if (target == r.user) throw new Fail(EC_BAD, "不能关注自己");
            if (st.isBlocked(target.wid, r.user.wid)) throw new Fail(EC_BAD, "对方已将你拉黑");
            if (st.isBlocked(r.user.wid, target.wid)) throw new Fail(EC_BAD, "请先将对方移出黑名单");
            st.following(r.user.wid).putIfAbsent(target.wid, System.currentTimeMillis());
            return Accounts.userBean(st, target, r.user.wid);
        });
        s.on("/v1/contacts/follow/remFollow", r -> {
            Store.User target = Accounts.user(st, r.need("targetWid"));
            st.following(r.user.wid).remove(target.wid);
            return Accounts.userBean(st, target, r.user.wid);
        });
        s.on("/v1/contacts/follow/followList", r ->
                st.userList(Store.newestFirst(st.following(r.user.wid)), r.s("start"), r.s("limit"), r.user.wid, "updateFollowTime"));
        s.on("/v1/contacts/fans/fansList", r ->
                st.userList(st.fans(r.user.wid), r.s("start"), r.s("limit"), r.user.wid, "updateFollowTime"));
        s.on("/v1/contacts/follow/newFollowList", r -> {
            long until = Store.lnum(r.s("timeStamp"), Long.MAX_VALUE);
            List<Map.Entry<String, Long>> fans = new ArrayList<>(st.fans(r.user.wid));
            fans.removeIf(e -> e.getValue() > until);
            return st.userList(fans, r.s("start"), r.s("limit"), r.user.wid, "updateFollowTime");
        });
        s.on("/v1/contacts/friend/friendList", r -> {
            Map<String, Long> since = new java.util.LinkedHashMap<>();
            for (String f : st.friends(r.user.wid)) {
                since.put(f, Math.max(st.following(r.user.wid).get(f), st.following(f).get(r.user.wid)));
            }
            return st.userList(Store.newestFirst(since), r.s("start"), r.s("limit"), r.user.wid, "updateFollowTime");
        });
        s.on("/v1/contacts/friend/count", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("followCount", (long) st.following(r.user.wid).size());
            o.addProperty("fansCount", (long) st.fans(r.user.wid).size());
            o.addProperty("friendsCount", (long) st.friends(r.user.wid).size());
            return o;
        });
        s.on("/v1/contacts/request/requestList", r ->
                st.userList(requests(st, r.user.wid), r.s("start"), r.s("limit"), r.user.wid, "updateFollowTime"));
        s.on("/v1/contacts/request/requestListOuter", r -> {
            List<Map.Entry<String, Long>> all = requests(st, r.user.wid);
            JsonObject o = new JsonObject();
            o.add("userList", st.userList(all, "0", "3", r.user.wid, "updateFollowTime").get("userList"));
            o.addProperty("count", all.size());
            return o;
        });
        s.on("/v1/contacts/request/agreeFriendRequest", r -> {
            String wid = r.need("targetWid");
            if (!st.isFollowing(wid, r.user.wid)) throw new Fail(EC_BAD, "好友请求已失效");
            st.following(r.user.wid).putIfAbsent(wid, System.currentTimeMillis());
            return new JsonObject();
        });
        s.on("/v1/contacts/request/ignoreFriendRequest", r -> {
            Store.setOf(st.ignored, r.user.wid).add(r.need("targetWid"));
            return new JsonObject();
        });
        s.on("/v1/contacts/friend/queryNewFriends", r -> {
            List<Store.User> candidates = new ArrayList<>();
            for (Map.Entry<String, Long> fan : st.fans(r.user.wid)) {
                if (!st.isFollowing(r.user.wid, fan.getKey())) candidates.add(st.users.get(fan.getKey()));
            }
            List<Store.User> others = new ArrayList<>(st.users.values());
            others.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            for (Store.User u : others) if (!candidates.contains(u)) candidates.add(u);
            candidates.removeIf(u -> !u.registered || u == r.user || st.isFollowing(r.user.wid, u.wid)
                    || st.isBlocked(u.wid, r.user.wid) || st.isBlocked(r.user.wid, u.wid));
            // next "1" moves on to the next batch ("换一批", or new recommendations); else the current batch again
            int size = 10, at = st.recommendAt.getOrDefault(r.user.wid, 0);
            if ("1".equals(r.s("next"))) at += size;
            if (at >= candidates.size()) at = 0;
            st.recommendAt.put(r.user.wid, at);
            int remain = (Math.max(0, candidates.size() - at - size) + size - 1) / size;
            String tip = remain > 0 ? "还可以换" + remain + "批" : "没有更多推荐了";
            JsonArray users = new JsonArray();
            for (int i = at; i < Math.min(candidates.size(), at + size); i++) {
                Store.User u = candidates.get(i);
                JsonObject o = st.userJson(u, r.user.wid);
                JsonArray feeds = new JsonArray();
                for (Store.Feed f : st.feedsOf(u.wid, r.user.wid)) if (feeds.size() < 3) feeds.add(st.feedJson(f, r.user.wid));
                o.add("feedList", feeds);
                users.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("users", users);
            out.addProperty("remainCount", remain);
            out.addProperty("lv", candidates.size());
            out.addProperty("ramainTip", tip);
            return out;
        });
        s.on("/v1/contacts/black/blackList", r ->
                st.userList(Store.newestFirst(st.blacks.getOrDefault(r.user.wid, Map.of())), r.s("start"), r.s("limit"), r.user.wid, null));
        s.on("/v1/contacts/black/addBlack", r -> {
            Store.User target = Accounts.user(st, r.need("targetWid"));
            if (target == r.user) throw new Fail(EC_BAD, "不能拉黑自己");
            st.blacks.computeIfAbsent(r.user.wid, k -> new java.util.LinkedHashMap<>()).put(target.wid, System.currentTimeMillis());
            st.following(r.user.wid).remove(target.wid);
            st.following(target.wid).remove(r.user.wid);
            return new JsonObject();
        });
        s.on("/v1/contacts/black/remBlack", r -> {
            Map<String, Long> mine = st.blacks.get(r.user.wid);
            if (mine == null || mine.remove(r.need("targetWid")) == null) throw new Fail(EC_BAD, "对方不在黑名单中");
            return new JsonObject();
        });
        s.on("/v1/im/list/getList", r -> {
            if (!r.user.token.equals(r.s("token"))) throw new Fail(EC_BAD, "token 无效");
            Map<String, Long> since = new java.util.LinkedHashMap<>();
            for (String f : st.friends(r.user.wid)) since.put(f, st.following(f).get(r.user.wid));
            int page = Math.max(1, Store.num(r.s("pageNum"), 1)), size = 20;
            return st.userList(Store.newestFirst(since), String.valueOf((page - 1) * size), String.valueOf(size), r.user.wid, "chatTime");
        });
    }

    /** Fans the user has not followed back and not ignored, newest first. */
    private static List<Map.Entry<String, Long>> requests(Store st, String wid) {
        Set<String> ignored = Store.setOf(st.ignored, wid);
        List<Map.Entry<String, Long>> out = new ArrayList<>(st.fans(wid));
        out.removeIf(e -> st.isFollowing(wid, e.getKey()) || ignored.contains(e.getKey()));
        return out;
    }
}
