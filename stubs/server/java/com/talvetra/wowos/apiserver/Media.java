// Stand-in for the app's API server: media. multiImageUpload and blockUpload keep the bytes under
// their SHA-1 hash and answer it; the app builds the URLs from the hash (WowoKit:
// <media host>/{image,video}/ab/cd/<hash><suffix>), and GET on those paths serves the files back.
package com.talvetra.wowos.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.talvetra.wowos.apiserver.ApiServer.EC_BAD;
import static com.talvetra.wowos.apiserver.ApiServer.Fail;

final class Media {

    private static final Pattern MEDIA = Pattern.compile("/(image|video)/[0-9a-f]{2}/[0-9a-f]{2}/([0-9a-f]{40})(_[SMLBG])?\\.(jpg|mp4|webp)");
    private static final Pattern MUSIC = Pattern.compile("/music/([0-9]+)\\.wav");

    private Media() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        // Open: the head photo is uploaded during sign-up, before regFinish opens a session.
        s.onOpen("/v1/upload/pic/multiImageUpload", r -> {
            if (r.files.isEmpty()) throw new Fail(EC_BAD, "没有收到图片");
            JsonArray ids = new JsonArray();
            for (Req.Part p : r.files) {
                if (p.bytes.length == 0) throw new Fail(EC_BAD, "图片为空");
                String hash = Accounts.sha1(p.bytes);
                st.media.put(key("image", hash), p.bytes);
                ids.add(hash);
            }
            String first = ids.get(0).getAsString();
            JsonObject o = new JsonObject();
            o.add("imgIds", ids);
            o.addProperty("url", r.base() + "/" + key("image", first) + "_M.jpg");
            o.addProperty("extension", ".jpg");
            return o;
        });
        s.on("/v1/upload/file/blockUpload", r -> {
            String uuid = r.need("guid");
            int index = Store.num(r.need("index"), -1), total = Store.num(r.need("total"), 0);
            Req.Part part = r.files.isEmpty() ? null : r.files.get(0);
            if (part == null || index < 0 || index >= total) throw new Fail(EC_BAD, "分片参数错误");
            Map<Integer, byte[]> got = st.blocks.computeIfAbsent(uuid, k -> new TreeMap<>());
            got.put(index, part.bytes);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", uuid);
            o.addProperty("extension", ".mp4");
            if (got.size() < total) {
                o.addProperty("isFinished", 0);
                return o;
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] b : got.values()) all.writeBytes(b);
            st.blocks.remove(uuid);
            long size = Store.num(r.s("size"), -1);
            if (size >= 0 && size != all.size()) throw new Fail(EC_BAD, "文件大小不符: " + all.size() + " != " + size);
            String hash = Accounts.sha1(all.toByteArray());
            st.media.put(key("video", hash), all.toByteArray());
            String url = r.base() + "/" + key("video", hash) + ".mp4";
            o.addProperty("guid", hash);
            o.addProperty("url", url);
            o.addProperty("allUrl", url);
            o.addProperty("isFinished", 1);
            return o;
        });
    }

    /** "image/ab/cd/<hash>" */
    static String key(String kind, String hash) {
        return hash.length() < 4 ? kind + "/" + hash : kind + "/" + hash.substring(0, 2) + "/" + hash.substring(2, 4) + "/" + hash;
    }

    /** The bytes served on a GET path, or null. A video has no poster or webp here, only its .mp4 / _S.mp4. */
    static byte[] file(Store st, String path) {
        Matcher m = MEDIA.matcher(path);
        if (m.matches()) {
            boolean video = m.group(1).equals("video");
            if (video != m.group(4).equals("mp4")) return null;
            return st.media.get(key(m.group(1), m.group(2)));
        }
        m = MUSIC.matcher(path);
        return m.matches() ? Config.musicFile(st, m.group(1)) : null;
    }

    static String contentType(String path) {
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".webp")) return "image/webp";
        if (path.endsWith(".wav")) return "audio/wav";
        return path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }
}
