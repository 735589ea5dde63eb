package com.talvetra.wowos.apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Register -> profile -> feed -> follow against the API server stand-in, over HTTP. */
public class ApiServerTest {

    private ApiServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registerProfileFeedFollow() throws Exception {
        JsonObject ann = register("13900000001", "Ann");
        String annSession = ann.get("sessionId").getAsString();
        String annWid = ann.getAsJsonObject("user").get("wid").getAsString();

        JsonObject altered = post(annSession, "/v1/account/profile/alterProfile", "signature", "hi");
        assertEquals("hi", altered.getAsJsonObject("user").get("signature").getAsString());
        assertEquals("Ann", altered.getAsJsonObject("user").get("nickName").getAsString());

        String boundary = "b0undary";
        String multipart = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n7\r\n--" + boundary
                + "\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\"one.png\"\r\nContent-Type: image/png\r\n\r\nPNGDATA\r\n--"
                + boundary + "--\r\n";
        JsonObject image = data(http.send(HttpRequest.newBuilder(uri("/v1/upload/pic/multiImageUpload"))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .header("Cookie", "SESSIONID=" + annSession)
                .POST(HttpRequest.BodyPublishers.ofString(multipart)).build(), HttpResponse.BodyHandlers.ofString()).body());
        String hash = image.getAsJsonArray("imgIds").get(0).getAsString();

        JsonObject feed = post(annSession, "/v1/feed/feed/sendFeed", "type", "2", "lat", "39.9", "lng", "116.4",
                "guids", "[{\"guid\":\"" + hash + "\",\"width\":10,\"height\":20}]",
                "feedContents", "[{\"type\":\"1\",\"content\":\"hello\"}]", "sid", "", "siteInfo", "", "actId", "", "musicId", "0");
        assertEquals(hash, feed.get("mainGuid").getAsString());
        String fid = feed.get("fid").getAsString();

        JsonObject mine = post(annSession, "/v1/account/profile/myProfile", "start", "0", "limit", "10");
        assertEquals(1, mine.getAsJsonObject("user").get("feedCount").getAsInt());
        assertEquals(fid, mine.getAsJsonArray("feed").get(0).getAsJsonObject().get("fid").getAsString());

        String bobSession = register("13900000002", "Bob").get("sessionId").getAsString();
        JsonObject followed = post(bobSession, "/v1/contacts/follow/addFollow", "targetWid", annWid);
        assertEquals(1, followed.getAsJsonObject("user").get("relationStatus").getAsInt());
        assertEquals(1, followed.getAsJsonObject("user").get("fansCount").getAsInt());

        JsonObject followFeeds = post(bobSession, "/v1/feed/feed/queryFollowFeedList", "start", "0", "limit", "10");
        assertEquals(fid, followFeeds.getAsJsonArray("feedList").get(0).getAsJsonObject().get("fid").getAsString());
        assertEquals(1, followFeeds.get("unReadCount").getAsInt());

        JsonObject requests = post(annSession, "/v1/contacts/request/requestList", "start", "0", "limit", "10");
        String bobWid = requests.getAsJsonArray("userList").get(0).getAsJsonObject().get("wid").getAsString();
        post(annSession, "/v1/contacts/request/agreeFriendRequest", "targetWid", bobWid);
        JsonObject count = post(annSession, "/v1/contacts/friend/count");
        assertEquals(1, count.get("friendsCount").getAsLong());
        assertEquals(3, post(bobSession, "/v1/account/profile/userBaseProfile", "targetWid", annWid)
                .getAsJsonObject("user").get("relationStatus").getAsInt());
    }

    /** getPhoneCode -> mobileLogin (a new number: ifReg 2 with a registration token) -> regFinish. */
    private JsonObject register(String mobile, String nick) throws Exception {
        post("", "/v1/common/verify/getPhoneCode", "mobile", mobile, "countryCode", "86", "type", "1");
        JsonObject login = post("", "/v1/account/login/mobileLogin", "mobile", mobile,
                "verifyCode", server.phoneCode("86", mobile), "countryCode", "86");
        assertEquals(2, login.get("ifReg").getAsInt());
        JsonObject user = post("", "/v1/account/login/regFinish", "mobile", mobile, "countryCode", "86", "gender", "2",
                "nickName", nick, "headPhoto", "", "regType", "2", "birthday", "2000-01-02",
                "apiToken", login.getAsJsonObject("user").get("apiToken").getAsString());
        assertEquals(1, user.get("ifReg").getAsInt());
        assertNotEquals("", user.get("sessionId").getAsString());
        return user;
    }

    private JsonObject post(String session, String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest req = HttpRequest.newBuilder(uri(path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Cookie", "SESSIONID=" + session)
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        return data(http.send(req, HttpResponse.BodyHandlers.ofString()).body());
    }

    private static JsonObject data(String body) {
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(body, 0, answer.get("ec").getAsInt());
        return answer.getAsJsonObject("data");
    }

    private URI uri(String path) {
        return URI.create("http://127.0.0.1:" + server.port() + path);
    }
}
