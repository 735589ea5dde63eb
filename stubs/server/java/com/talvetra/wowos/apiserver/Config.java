// Stand-in for the app's API server: configuration and reference data. checkStatus, initConfig
// (acts, text length, version), userconfig, the music list (its tracks are short tones this
// server renders and serves), nearby sites by distance, and textSpam over a small word list.
package com.talvetra.wowos.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Config {

    /** textSpam rejects text holding any of these. */
    static final String[] SPAM_WORDS = {"赌博", "代开发票", "色情", "诈骗", "枪支", "毒品", "加微信", "兼职刷单"};

    private Config() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        seed(st);
        s.onOpen("/v1/common/encrypt/checkStatus", r -> new JsonObject());
        s.onOpen("/v1/setting/config/initConfig", r -> {
            JsonObject o = new JsonObject();
            JsonArray acts = new JsonArray();
            st.acts.values().forEach(a -> acts.add(a.deepCopy()));
            o.add("actList", acts);
            for (JsonObject a : st.acts.values()) {
                if ("1".equals(a.get("isOperateAct").getAsString())) o.add("operateAct", a.deepCopy());
                if ("reg".equals(a.get("actFlag").getAsString())) o.add("regAct", a.deepCopy());
            }
            o.addProperty("guideGif", "");
            o.addProperty("guideVersion", 0);
            o.addProperty("dnsEnable", 0);
            o.addProperty("sendTextMinLength", 1);
            o.addProperty("camTips", "");
            o.addProperty("versionCode", 0);
            o.addProperty("versionName", "");
            o.addProperty("updateMessage", "");
            o.addProperty("apkUrl", "");
            o.addProperty("apkSize", "");
            o.addProperty("openFaceAuth", 0);
            return o;
        });
        s.on("/v1/setting/config/userconfig", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("adminLuaUrl", "");
            return o;
        });
        s.on("/v1/feed/music/getMusicList", r -> {
            List<JsonObject> all = new ArrayList<>(st.music.values());
            return Store.page(all, r.s("start"), r.s("limit"), "list", m -> {
                JsonObject o = m.deepCopy();
                o.addProperty("url", r.base() + "/music/" + o.get("musicId").getAsInt() + ".wav");
                return o;
            });
        });
        s.on("/v1/feed/site/nearby", r -> {
            double lat = Feeds.coord(r.s("lat")), lng = Feeds.coord(r.s("lng"));
            String word = r.s("keyWord").trim();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject site : st.sites.values()) {
                if (word.isEmpty() || Feeds.str(site, "name").contains(word) || Feeds.str(site, "address").contains(word)) all.add(site);
            }
            all.sort(Comparator.comparingDouble(o -> Feeds.km(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble())));
            return Store.page(all, r.s("start"), r.s("limit"), "list", JsonObject::deepCopy);
        });
        s.onOpen("/v1/spam/profile/textSpam", r -> {
            String text = r.s("feedContents");
            for (String w : SPAM_WORDS) {
                if (text.contains(w)) throw new ApiServer.Fail(40005, "内容包含敏感词，请修改后再试");
            }
            return new JsonObject();
        });
    }

    /** A music track: a 2-second tone (16-bit mono WAV, 8 kHz), pitch by id. */
    static byte[] musicFile(Store st, String id) {
        if (!st.music.containsKey(id)) return null;
        int rate = 8000, n = rate * 2;
        double hz = 220 * Math.pow(2, Integer.parseInt(id) / 12.0);
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }

    private static void seed(Store st) {
        act(st, "1", "我的第一条", "reg", "0", "#FFB400");
        act(st, "2", "周末去哪儿", "weekend", "1", "#3CC8FF");
        String[][] music = {{"1", "晨光", "乐队甲"}, {"2", "海边", "乐队乙"}, {"3", "夜路", "乐队丙"}};
        for (String[] m : music) {
            JsonObject o = new JsonObject();
            o.addProperty("musicId", Integer.parseInt(m[0]));
            o.addProperty("name", m[1]);
            o.addProperty("author", m[2]);
            o.addProperty("startTime", 0);
            o.addProperty("endTime", 2000);
            o.addProperty("duration", 2000);
            st.music.put(m[0], o);
        }
        String[][] sites = {{"s1", "天安门广场", "东城区长安街", "39.903", "116.397"}, {"s2", "三里屯", "朝阳区三里屯路", "39.933", "116.454"},
                {"s3", "五道口", "海淀区成府路", "39.992", "116.337"}, {"s4", "外滩", "黄浦区中山东一路", "31.240", "121.490"},
                {"s5", "西湖", "西湖区龙井路", "30.243", "120.150"}};
        for (String[] p : sites) {
            JsonObject o = new JsonObject();
            o.addProperty("sid", p[0]);
            o.addProperty("name", p[1]);
            o.addProperty("address", p[2]);
            o.addProperty("type", "place");
            o.addProperty("lat", Double.parseDouble(p[3]));
            o.addProperty("lng", Double.parseDouble(p[4]));
            st.sites.put(p[0], o);
        }
    }

    private static void act(Store st, String id, String title, String flag, String operate, String color) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"actContent", "actPicture", "backPicture", "shareContent", "sharePicture", "shareURL", "actClerk"}) a.addProperty(k, "");
        a.addProperty("actId", id);
        a.addProperty("actTitle", title);
        a.addProperty("actFlag", flag);
        a.addProperty("isOperateAct", operate);
        a.addProperty("actColor", color);
        a.addProperty("shareTitle", title);
        st.acts.put(id, a);
    }
}
