// Stand-in for the app's API server: accounts and profiles. Phone codes (printed to the server
// log), phone and WeChat sign-in and sign-up, sessions (SESSIONID cookie or wid query), binding,
// logout, cancellation, profiles, custom ids, head-photo likes, search and third-party accounts.
package com.talvetra.wowos.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.talvetra.wowos.apiserver.ApiServer.EC_BAD;
import static com.talvetra.wowos.apiserver.ApiServer.Fail;

final class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The third-party platforms users may show on their profile: type -> name. */
    private static final String[][] PLATFORMS = {{"1", "微博"}, {"2", "抖音"}, {"3", "小红书"}, {"4", "豆瓣"}};

    private Accounts() {
    }

    /** The user of the request: by its SESSIONID cookie, else by its wid query while that user has a live session. */
    static Store.User resolve(Store st, Req r) {
        if (!r.sessionId.isEmpty()) {
            String wid = st.sessions.get(r.sessionId);
            return wid == null ? null : st.users.get(wid);
        }
        String wid = r.query.get("wid");
        if (wid != null && st.sessions.containsValue(wid)) return st.users.get(wid);
        return null;
    }

    static void register(ApiServer s) {
        Store st = s.store;
        // the third-party accounts the server's spider holds (searchOther looks in these and in the users' own)
        String[] names = {"城市漫步者", "咖啡日记", "周末摄影"};
        for (String[] p : PLATFORMS) {
            for (int i = 0; i < names.length; i++) {
                JsonObject a = new JsonObject();
                a.addProperty("type", Integer.parseInt(p[0]));
                a.addProperty("id", 1000L * Integer.parseInt(p[0]) + i);
                a.addProperty("nickName", names[i]);
                a.addProperty("homeUrl", "https://platform" + p[0] + ".example/u/" + (1000 * Integer.parseInt(p[0]) + i));
                a.addProperty("signature", p[1] + "上的" + names[i]);
                a.addProperty("headPhoto", "");
                st.spider.add(a);
            }
        }
        s.onOpen("/v1/common/verify/getPhoneCode", r -> {
            // type 3 (account cancellation) sends no number: the code goes to the logged-in account's own phone
            boolean own = "3".equals(r.s("type")) && r.user != null;
            String mobile = own ? r.user.mobile : r.need("mobile");
            String cc = own ? r.user.countryCode : r.s("countryCode").isEmpty() ? "86" : r.s("countryCode");
            if (!mobile.matches("[0-9]{5,15}")) throw new Fail(EC_BAD, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.phoneCodes.put(cc + " " + mobile, code);
            System.out.println("[api-server] phone code for +" + cc + " " + mobile + ": " + code);
            return new JsonObject();
        });
        s.onOpen("/v1/account/login/mobileLogin", r -> {
            String mobile = r.need("mobile"), cc = r.s("countryCode").isEmpty() ? "86" : r.s("countryCode");
            checkCode(st, cc, mobile, r.need("verifyCode"));
            for (Store.User u : st.users.values()) {
                if (u.registered && u.mobile.equals(mobile) && u.countryCode.equals(cc)) {
                    u.deviceId = r.s("deviceId");
                    return login(st, u, 2, r.s("deviceId"));
                }
            }
            st.users.values().removeIf(p -> !p.registered && p.mobile.equals(mobile) && p.countryCode.equals(cc));
            Store.User pending = pending(st, r.s("deviceId"));
            pending.mobile = mobile;
            pending.countryCode = cc;
            return userBean(st, pending, "", 2, 2);
        });
        s.onOpen("/v1/account/login/wechatLogin", r -> {
            String unionId = "wx" + sha1(r.need("code")).substring(0, 24);
            for (Store.User u : st.users.values()) {
                if (u.registered && u.wechatUnionId.equals(unionId)) return login(st, u, 1, r.s("deviceId"));
            }
            st.users.values().removeIf(p -> !p.registered && p.wechatUnionId.equals(unionId));
            Store.User pending = pending(st, r.s("deviceId"));
            pending.wechatUnionId = unionId;
            return userBean(st, pending, "", 2, 1);
        });
        s.onOpen("/v1/account/login/regFinish", r -> {
            String token = r.need("apiToken");
            Store.User u = null;
            for (Store.User p : st.users.values()) if (!p.registered && p.apiToken.equals(token)) u = p;
            if (u == null) throw new Fail(EC_BAD, "注册信息已失效，请重新登录");
            int regType = Store.num(r.s("regType"), 2);
            if (regType == 2 && r.has("mobile") && !r.s("mobile").equals(u.mobile)) throw new Fail(EC_BAD, "手机号与验证的不一致");
            u.profile.put("nickName", r.need("nickName"));
            u.profile.put("headPhoto", r.s("headPhoto"));
            u.profile.put("birthday", r.s("birthday"));
            u.gender = Store.num(r.s("gender"), -1);
            if (regType == 1 && !r.s("wechatUnionId").isEmpty() && u.wechatUnionId.isEmpty()) u.wechatUnionId = r.s("wechatUnionId");
            u.registered = true;
            u.createTime = System.currentTimeMillis();
            return login(st, u, regType, r.s("deviceId"));
        });
        s.on("/v1/account/bind/mobileBind", r -> {
            String mobile = r.need("mobile"), code = r.need("verifyCode");
            String cc = null;
            for (Map.Entry<String, String> e : st.phoneCodes.entrySet()) {
                if (e.getKey().endsWith(" " + mobile) && e.getValue().equals(code)) cc = e.getKey().split(" ")[0];
            }
            if (cc == null) throw new Fail(EC_BAD, "验证码错误");
            st.phoneCodes.remove(cc + " " + mobile);
            for (Store.User u : st.users.values()) {
                if (u != r.user && u.registered && u.mobile.equals(mobile)) throw new Fail(EC_BAD, "该手机号已绑定其他账号");
            }
            r.user.mobile = mobile;
            r.user.countryCode = cc;
            return new JsonObject();
        });
        s.onOpen("/v1/account/login/logout", r -> {
            if (!r.sessionId.isEmpty()) st.sessions.remove(r.sessionId);
            else if (r.user != null) st.sessions.values().removeIf(r.user.wid::equals);
            return new JsonObject();
        });
        s.on("/v1/account/cancel/user", r -> {
            checkCode(st, r.user.countryCode, r.user.mobile, r.need("verifyCode"));
            st.removeUser(r.user.wid);
            return new JsonObject();
        });
        s.on("/v1/account/profile/myProfile", r -> profile(st, r.user, r));
        s.on("/v1/account/profile/userProfile", r -> {
            Store.User target = user(st, r.need("targetWid"));
            if (target != r.user) st.visitors.computeIfAbsent(target.wid, k -> new java.util.LinkedHashMap<>())
                    .put(r.user.wid, System.currentTimeMillis());
            return profile(st, target, r);
        });
        s.on("/v1/account/profile/userBaseProfile", r -> userBean(st, user(st, r.need("targetWid")), r.user.wid));
        s.on("/v1/account/profile/alterProfile", r -> {
            for (String k : Store.PROFILE_KEYS) if (r.has(k)) r.user.profile.put(k, r.s(k));
            if (r.has("nickName") && r.s("nickName").trim().isEmpty()) throw new Fail(EC_BAD, "昵称不能为空");
            if (r.has("gender")) r.user.gender = Store.num(r.s("gender"), r.user.gender);
            return userBean(st, r.user, r.user.wid);
        });
        s.on("/v1/account/profile/headPhotoLike", r -> {
            Store.User target = user(st, r.need("targetWid"));
            if ("1".equals(r.s("type"))) target.headLikes.put(r.user.wid, System.currentTimeMillis());
            else target.headLikes.remove(r.user.wid);
            return userBean(st, target, r.user.wid);
        });
        s.on("/v1/account/profile/search", r -> {
            String text = r.need("text");
            List<Map.Entry<String, Long>> found = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.registered && (u.wid.equals(text) || u.customWid.equalsIgnoreCase(text)) && !st.isBlocked(u.wid, r.user.wid)) {
                    found.add(Map.entry(u.wid, u.createTime));
                }
            }
            return st.userList(found, "0", "20", r.user.wid, null);
        });
        s.on("/v1/account/bind/accountBind", r -> {
            String id = r.need("customWid");
            if (!id.matches("[A-Za-z][A-Za-z0-9_]{5,19}")) throw new Fail(EC_BAD, "ID需以字母开头，6-20位字母、数字或下划线");
            for (Store.User u : st.users.values()) {
                if (u != r.user && (u.customWid.equalsIgnoreCase(id) || u.wid.equals(id))) throw new Fail(EC_BAD, "该ID已被占用");
            }
            r.user.customWid = id;
            return userBean(st, r.user, r.user.wid);
        });
        s.on("/v1/account/profile/likeOption", r -> {
            JsonArray options = new JsonArray();
            for (String[] p : PLATFORMS) {
                JsonObject o = new JsonObject();
                o.addProperty("type", Integer.parseInt(p[0]));
                o.addProperty("title", p[1]);
                // the search screen's heading and its search hint
                o.addProperty("reTitle", "添加" + p[1] + "账号");
                o.addProperty("showMsg", "输入" + p[1] + "昵称搜索");
                o.addProperty("icon", "");
                options.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("nowOption", options);
            return out;
        });
        s.on("/v1/account/profile/likeOtherAccountList", r -> {
            Store.User target = r.s("targetWid").isEmpty() ? r.user : user(st, r.s("targetWid"));
            JsonArray list = new JsonArray();
            target.otherAccounts.values().forEach(list::add);
            JsonObject out = new JsonObject();
            out.add("accountList", list);
            out.addProperty("likeOtherAccountNum", list.size());
            return out;
        });
        s.on("/v1/account/profile/addOtherAccount", r -> {
            String type = r.need("type"), nick = r.need("nickName");
            long id = 1;
            for (JsonObject a : r.user.otherAccounts.values()) id = Math.max(id, a.get("id").getAsLong() + 1);
            JsonObject a = new JsonObject();
            a.addProperty("type", Store.num(type, 0));
            a.addProperty("id", id);
            a.addProperty("account", 0);
            a.addProperty("nickName", nick);
            a.addProperty("homeUrl", r.s("homeUrl"));
            a.addProperty("signature", r.s("signature"));
            a.addProperty("headPhoto", r.s("headPhoto"));
            a.addProperty("logoUrl", "");
            a.addProperty("fansNum", 0);
            a.addProperty("webCount", 0);
            r.user.otherAccounts.put(type + "/" + id, a);
            return new JsonObject();
        });
        s.on("/v1/account/profile/delOtherAccount", r -> {
            if (r.user.otherAccounts.remove(r.need("type") + "/" + r.need("id")) == null) throw new Fail(EC_BAD, "账号不存在");
            return new JsonObject();
        });
        s.on("/v1/account/spider/searchOther", r -> {
            String type = r.need("type"), text = r.s("text").trim().toLowerCase();
            int page = Math.max(1, Store.num(r.s("page"), 1)), size = 20;
            Map<String, JsonObject> found = new java.util.LinkedHashMap<>();
            List<java.util.Collection<JsonObject>> held = new ArrayList<>();
            held.add(st.spider);
            for (Store.User u : st.users.values()) held.add(u.otherAccounts.values());
            for (java.util.Collection<JsonObject> accounts : held) {
                for (JsonObject a : accounts) {
                    String nick = a.get("nickName").getAsString();
                    if (a.get("type").getAsString().equals(type) && nick.toLowerCase().contains(text)) {
                        JsonObject b = new JsonObject();
                        b.addProperty("account", a.get("id").getAsLong());
                        b.addProperty("nickName", nick);
                        b.addProperty("homeUrl", a.get("homeUrl").getAsString());
                        b.addProperty("signature", a.get("signature").getAsString());
                        b.addProperty("showText", nick);
                        b.addProperty("headPhoto", a.get("headPhoto").getAsString());
                        found.putIfAbsent(nick + "\n" + b.get("homeUrl").getAsString(), b);
                    }
                }
            }
            List<JsonObject> all = new ArrayList<>(found.values());
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("page", page);
            out.addProperty("pagesize", size);
            out.addProperty("numResults", all.size());
            out.addProperty("numPages", (all.size() + size - 1) / size);
            out.add("data", data);
            out.addProperty("type", Store.num(type, 1));
            return out;
        });
    }

    static Store.User user(Store st, String wid) {
        Store.User u = st.users.get(wid);
        if (u == null || !u.registered) throw new Fail(40004, "用户不存在");
        return u;
    }

    private static void checkCode(Store st, String cc, String mobile, String code) {
        String key = cc + " " + mobile;
        if (mobile.isEmpty() || !code.equals(st.phoneCodes.get(key))) throw new Fail(EC_BAD, "验证码错误");
        st.phoneCodes.remove(key);
    }

    /** A sign-up in progress: it holds the registration token until regFinish. */
    private static Store.User pending(Store st, String deviceId) {
        Store.User u = new Store.User(st.newWid());
        u.apiToken = UUID.randomUUID().toString().replace("-", "");
        u.deviceId = deviceId;
        st.users.put(u.wid, u);
        return u;
    }

    /** Opens a new session for u, ending the one it had (the old device then gets ec 40101). */
    private static JsonObject login(Store st, Store.User u, int regType, String deviceId) {
        st.sessions.values().removeIf(u.wid::equals);
        String session = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(session, u.wid);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.lastSeen = System.currentTimeMillis();
        if (!deviceId.isEmpty()) u.deviceId = deviceId;
        return userBean(st, u, session, 1, regType);
    }

    private static JsonObject userBean(Store st, Store.User u, String session, int ifReg, int regType) {
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", session);
        o.addProperty("token", ifReg == 1 ? u.token : "");
        o.add("user", st.userJson(u, u.wid));
        o.addProperty("ifReg", ifReg);
        o.addProperty("regType", regType);
        return o;
    }

    /** UserBean around another user, as viewer sees them (no session or token). */
    static JsonObject userBean(Store st, Store.User u, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", "");
        o.addProperty("token", "");
        o.add("user", st.userJson(u, viewer));
        o.addProperty("ifReg", 1);
        o.addProperty("regType", 0);
        return o;
    }

    private static JsonObject profile(Store st, Store.User target, Req r) {
        List<Store.Feed> feeds = st.feedsOf(target.wid, r.user.wid);
        JsonObject out = Store.page(feeds, r.s("start"), r.s("limit"), "feed", f -> st.feedJson(f, r.user.wid));
        out.add("user", st.userJson(target, r.user.wid));
        return out;
    }

    static String sha1(String s) {
        return sha1(s.getBytes(StandardCharsets.UTF_8));
    }

    static String sha1(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
