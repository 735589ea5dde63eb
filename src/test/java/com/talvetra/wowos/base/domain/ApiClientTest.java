/*
 * Runs the app's use cases over real HTTP against an ApiServer on loopback and checks what callers
 * get back from phone login, profile, follow, image upload and feeds, and logout. The server and
 * the phone counter are static, so every test in the class shares one server and its users, while
 * each test reopens MMKV and ObjectBox before it runs and closes them after. signUp and login
 * build a unique mobile and nickname from the counter, and signUp also makes the new user the
 * current login, so the calls that follow carry that user's session. Two tests route around the
 * server: one aims a WService at a local HttpServer that always answers with a body that cannot be
 * decrypted, and the other builds an OkHttpClient whose inner interceptor always throws.
 */
package com.talvetra.wowos.base.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.talvetra.wowos.TestUsers.call;
import static com.talvetra.wowos.TestUsers.data;
import static com.talvetra.wowos.TestUsers.loginAs;

import com.talvetra.wowos.TestServers;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.apiserver.ApiServer;
import com.talvetra.wowos.base.api.WRetrofitClient;
import com.talvetra.wowos.base.api.WService;
import com.talvetra.wowos.base.api.interceptor.WowoApiInterceptorV2;
import com.talvetra.wowos.base.bean.network.FeedBean;
import com.talvetra.wowos.base.bean.network.FeedListBean;
import com.talvetra.wowos.base.bean.network.ImageBean;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.UserListBean;
import com.talvetra.wowos.base.bean.network.UserProfileBean;
import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.bean.result.WResult;
import com.talvetra.wowos.base.data.AlterProfileParam;
import com.talvetra.wowos.base.data.FeedLikeParam;
import com.talvetra.wowos.base.data.FeedParam;
import com.talvetra.wowos.base.data.LoginParam;
import com.talvetra.wowos.base.data.ProfileParam;
import com.talvetra.wowos.base.data.RequestParam;
import com.talvetra.wowos.base.data.SendFeed;
import com.talvetra.wowos.base.data.UploadParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.common.UCUploadFile;
import com.talvetra.wowos.base.domain.feed.FetchFeedList;
import com.talvetra.wowos.base.domain.feed.PublishFeed;
import com.talvetra.wowos.base.domain.feed.UCFeedDelete;
import com.talvetra.wowos.base.domain.feed.UCFeedLike;
import com.talvetra.wowos.base.domain.login.UCGetPhoneCode;
import com.talvetra.wowos.base.domain.login.UCLogout;
import com.talvetra.wowos.base.domain.login.UCRegister;
import com.talvetra.wowos.base.domain.login.UCVerifyPhoneCode;
import com.talvetra.wowos.base.domain.profile.AlterProfile;
import com.talvetra.wowos.base.domain.profile.FetchProfile;
import com.talvetra.wowos.base.domain.user.UCFansList;
import com.talvetra.wowos.base.domain.user.UCFollow;
import com.talvetra.wowos.base.domain.user.UCFollowList;
import com.talvetra.wowos.base.domain.user.UCRemFollow;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.base.task.upload.ImageType;
import com.tencent.mmkv.MMKV;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's use cases, through WRepository and WRetrofitClient, against the API server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Created on the first test and never stopped here, so codes, users, follows and feeds made by
     * earlier tests stay on the server for later ones.
     */
    private static ApiServer server;
    /**
     * Shared counter for unique mobiles and nicknames. It is pre-incremented, so its first use
     * gives suffix 0001, and the value any test sees depends on how many tests ran before it.
     */
    private static int phones;

    @Before
    public void startServer() throws Exception {
        // Lazy start: only the first test of the class launches the server, and every later test
        // reuses it.
        if (server == null) {
            server = TestServers.api();
        }
        // Same order as ObjectBoxTestSupport.start. It repeats before every test because
        // closeStores closes the stores after each one.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ObjectBox.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeStores() {
        // closeAll first waits for other threads to leave HTTP and ObjectBox calls, then closes
        // the user store and the system store.
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void phoneCodeLoginRegisters() throws Exception {
        // With phones at 0 before this line, the mobile is "1380000" + "0001" = "13800000001". The
        // 138 prefix keeps these numbers apart from signUp's 139 ones.
        String mobile = "1380000" + String.format("%04d", ++phones);
        // The code must be requested first, because the server has no code to hand out for this
        // mobile until then.
        assertTrue(call(c -> new UCGetPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, "", ""), c)) instanceof WResult.Success);
        // Reads the code the server issued for country code 86 and this mobile, in place of the
        // SMS a user would get.
        String code = server.phoneCode("86", mobile);
        // Any ec other than 0 and 40101 comes back as an error with the server's em.
        WResult<UserBean> wrong = call(c -> new UCVerifyPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, "x" + code, ""), c));
        // The cast expects an Error result. A Success here would fail the test with a
        // ClassCastException instead of an assertion message.
        assertEquals("验证码错误", ((WResult.Error) wrong).getException().getMessage());
        // The right code for a mobile that has no account yet comes back with ifReg 2 and an
        // apiToken, and register needs that token.
        UserBean pending = data(call(c -> new UCVerifyPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, code, ""), c)));
        assertEquals(2, pending.getIfReg());
        // Registering sends the same mobile and code again together with the apiToken from the
        // verify step.
        UserBean user = data(call(c -> new UCRegister(WRepository.INSTANCE).executeNow(login(mobile, code, pending.getUser().getApiToken()), c)));
        assertEquals(1, user.getIfReg());
        // The nickname is the one login() sent, "Ann" plus the current counter value.
        assertEquals("Ann" + phones, user.getUser().getNickName());
        assertFalse(user.getSessionId().isEmpty());
    }

    @Test
    public void profileReadAndAlter() throws Exception {
        // With an empty first field, ProfileParam returns the logged-in user's own profile, as the
        // wid comparison checks.
        UserBean me = signUp();
        UserProfileBean profile = data(call(c -> new FetchProfile(WRepository.INSTANCE).executeNow(new ProfileParam("", 0, 10), c)));
        assertEquals(me.getUser().getWid(), profile.getUser().getWid());
        WowoUserBean u = profile.getUser();
        // The parameters are positional. Nickname and head photo are copied back unchanged, and
        // the signature and the job get new values.
        UserBean altered = data(call(c -> new AlterProfile(WRepository.INSTANCE).executeNow(new AlterProfileParam(
                "2", u.getNickName(), "hello there", u.getHeadPhoto(), "2000-01-01", "", "", "", "", "cook", ""), c)));
        assertEquals("hello there", altered.getUser().getSignature());
        // The signature is checked on the alter reply, but the job only on a fresh fetch, which
        // shows the change was stored on the server.
        profile = data(call(c -> new FetchProfile(WRepository.INSTANCE).executeNow(new ProfileParam("", 0, 10), c)));
        assertEquals("cook", profile.getUser().getJob());
    }

    @Test
    public void followAndUnfollow() throws Exception {
        // Ann signs up second, so she is the current login and the follow below is made by her.
        UserBean bob = signUp();
        UserBean ann = signUp();
        String bobWid = bob.getUser().getWid();
        // Only the call's success matters here, so the returned data is thrown away.
        data(call(c -> new UCFollow(WRepository.INSTANCE).executeNow(bobWid, c)));
        UserListBean follows = data(call(c -> new UCFollowList(WRepository.INSTANCE).executeNow(new RequestParam(0, 10), c)));
        assertEquals(bobWid, follows.getUserList().get(0).getWid());
        // Switches the session to Bob so the fans list is read from his side.
        loginAs(bob);
        UserListBean fans = data(call(c -> new UCFansList(WRepository.INSTANCE).executeNow(new RequestParam(0, 10), c)));
        assertEquals(ann.getUser().getWid(), fans.getUserList().get(0).getWid());
        // Back to Ann, because the unfollow has to come from the user who followed.
        loginAs(ann);
        data(call(c -> new UCRemFollow(WRepository.INSTANCE).executeNow(bobWid, c)));
        follows = data(call(c -> new UCFollowList(WRepository.INSTANCE).executeNow(new RequestParam(0, 10), c)));
        // This holds only because Ann is a new user whose single follow was Bob.
        assertTrue(follows.getUserList().isEmpty());
    }

    @Test
    public void imageUploadAndFeedSendListLikeDelete() throws Exception {
        // Upload and publish run as a logged-in user, so one is signed up first.
        signUp();
        File png = File.createTempFile("one", ".png");
        // A few bytes are enough for the upload; the file is never decoded as an image here.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ImageBean image = data(call(c -> new UCUploadFile(WRepository.INSTANCE).executeNow(
                new UploadParam(Collections.singletonList(png), ImageType.Type_5), c)));
        // The first returned image id becomes the guid inside the feed's images JSON, which links
        // the feed to the upload.
        String hash = image.getImgIds().get(0);
        // The feed is posted at 39.9, 116.4, the same point the nearby queries below use, so it
        // can show up in their results.
        SendFeed send = new SendFeed("[{\"guid\":\"" + hash + "\",\"width\":10,\"height\":20}]",
                "[{\"type\":1,\"content\":\"hello\"}]", "2", "39.9", "116.4", "", "", "", "0");
        FeedBean feed = data(call(c -> new PublishFeed(WRepository.INSTANCE).executeNow(send, c)));
        String fid = feed.getFid();
        // The same coordinates as the post, with page 0 and size 10.
        FeedListBean near = data(call(c -> new FetchFeedList(WRepository.INSTANCE).executeNow(new FeedParam(0, 39.9f, 116.4f, 0, 10, false), c)));
        assertTrue(fids(near).contains(fid));
        // The count is exactly 1 because the feed was made in this test and has had no other
        // likes.
        FeedBean liked = data(call(c -> new UCFeedLike(WRepository.INSTANCE).executeNow(new FeedLikeParam(fid, 1), c)));
        assertEquals(1, liked.getLikeCount());
        // Deletes the feed. The fetch that follows must then leave it out of the list.
        data(call(c -> new UCFeedDelete(WRepository.INSTANCE).executeNow(fid, c)));
        near = data(call(c -> new FetchFeedList(WRepository.INSTANCE).executeNow(new FeedParam(0, 39.9f, 116.4f, 0, 10, false), c)));
        assertFalse(fids(near).contains(fid));
    }

    @Test
    public void endedSessionLogsOut() throws Exception {
        signUp();
        AtomicInteger logouts = new AtomicInteger();
        WRepository.INSTANCE.setOnLogout(() -> {
            logouts.incrementAndGet();
            return Unit.INSTANCE;
        });
        // The session being ended is the one signUp stored for the current user.
        String session = ObjectBox.INSTANCE.tryGetCurrentUserSessionId();
        data(call(c -> new UCLogout(WRepository.INSTANCE).executeNow(session, c)));
        // The session no longer exists on the server, so this authenticated call must fail and
        // must fire the logout hook exactly once.
        WResult<?> r = call(c -> new FetchProfile(WRepository.INSTANCE).executeNow(new ProfileParam("", 0, 10), c));
        assertTrue(r instanceof WResult.Error);
        assertEquals(1, logouts.get());
        WRepository.INSTANCE.setOnLogout(() -> Unit.INSTANCE);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void undecryptableAnswerLogsOut() throws Exception {
        // An answer whose "t" does not decrypt is replaced by WowoApiInterceptorV2's fixed ec 40101 body.
        HttpServer garbled = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets status 200 with the same fixed body. Port 0 lets the system pick a free
        // port.
        garbled.createContext("/", ex -> {
            byte[] body = "{\"t\":\"bm90IGEgY2lwaGVy\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        garbled.start();
        try {
            // The service goes through the app's own Retrofit client and interceptors, but it is
            // aimed at the garbled server's port.
            WService service = WRetrofitClient.INSTANCE.getService(WService.class, "http://127.0.0.1:" + garbled.getAddress().getPort());
            AtomicInteger logouts = new AtomicInteger();
            WRepository.INSTANCE.setOnLogout(() -> {
                logouts.incrementAndGet();
                return Unit.INSTANCE;
            });
            try {
                // runBlocking lets Java call the suspend apiCall. The raw Continuation casts
                // bridge the suspend lambda types.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> WRepository.INSTANCE.apiCall(c1 -> service.myProfile("0", "10", (Continuation) c1), (Continuation) c));
                // An AssertionError is an Error, not an Exception, so the catch below cannot
                // swallow it if apiCall returns normally.
                throw new AssertionError("no error");
            } catch (Exception e) {
                // This text comes from the fixed body the interceptor puts in place of the answer.
                // Its ec 40101 is also what fires the single logout counted next.
                assertEquals("系统繁忙,请稍后再试", e.getMessage());
            }
            assertEquals(1, logouts.get());
            WRepository.INSTANCE.setOnLogout(() -> Unit.INSTANCE);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            garbled.stop(0);
        }
    }

    @Test
    public void failedPostIsSentOnce() throws Exception {
        // A POST whose send fails on the network is not sent a second time by WowoApiInterceptorV2.
        AtomicInteger sent = new AtomicInteger();
        // Application interceptors run in the order they are added. V2 comes first, and the
        // throwing one sits below it, so each attempt V2 passes down adds one to sent.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new WowoApiInterceptorV2(RuntimeEnvironment.getApplication()))
                .addInterceptor(chain -> {
                    sent.incrementAndGet();
                    throw new IOException("network down");
                })
                .build();
        // Port 1 is never contacted, because the inner interceptor throws before any connection is
        // made.
        Request post = new Request.Builder().url("http://127.0.0.1:1/v1/feed/publish")
                .post(new FormBody.Builder().add("content", "hello").build()).build();
        try {
            client.newCall(post).execute();
            throw new AssertionError("no error");
        } catch (IOException e) {
            // V2 lets the inner IOException through unchanged, message included.
            assertEquals("network down", e.getMessage());
        }
        // A count of 1 shows the failed POST was not sent again.
        assertEquals(1, sent.get());
    }

    /**
     * Collects the fid of each feed in list order, so the tests can check whether a feed is
     * present.
     */
    private static java.util.List<String> fids(FeedListBean list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (FeedBean f : list.getFeedList()) out.add(f.getFid());
        return out;
    }

    /** A new user signed up by phone and logged in. */
    private UserBean signUp() throws Exception {
        // For example, phones at 2 gives mobile "13900000003" and nickname "Ann3". loginAs then
        // makes this user the current one.
        UserBean user = TestUsers.signUp("1390000" + String.format("%04d", ++phones), "Ann" + phones);
        loginAs(user);
        return user;
    }

    /**
     * Reads phones without incrementing it, so it has to be called after the increment that made
     * the mobile, which keeps the nickname's suffix the same as the mobile's.
     */
    private static LoginParam login(String mobile, String code, String apiToken) {
        return TestUsers.login(mobile, code, apiToken, "Ann" + phones);
    }
}
