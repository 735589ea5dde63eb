/*
 * Runs the app's IM path against an ImServer on loopback, with an ImPeer as the other user on its
 * own connection, and checks what lands in the user's ObjectBox store. login repeats the app's
 * startup. It makes a main process at pid 4242, sets a per-user ANDROID_ID, publishes the server
 * address as a system property, sets up MMKV, toast and ObjectBox, writes a logged-in user row,
 * and then starts the client: init, attachUserId, login, initAndConnet. It waits until auth
 * succeeds. The server is static and shared, so each test uses its own pair of ids, and after each
 * test the client is disconnected and its handler drained. Every check polls through waitFor,
 * which also runs main-looper work.
 */
package com.talvetra.wowos.base.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.ImPeer;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.bean.DBUserData;
import com.talvetra.wowos.base.objectbox.im.WMessage;
import com.talvetra.wowos.base.objectbox.im.WMessage_;
import com.talvetra.wowos.base.objectbox.im.WSession;
import com.talvetra.wowos.base.objectbox.im.WSession_;
import com.talvetra.wowos.base.util.BeanUtils;

import com.tencent.mmkv.MMKV;

import app.toast.BaseToast;

import imserver.ImServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The IM jobs as the app joins them (BaseApplication: PhotonIMClient.init; XApplication on login:
 * attachUserId, login, WowoIm.initAndConnet), with the other user on a second connection.
 */
@RunWith(RobolectricTestRunner.class)
public class WowoImTest {
    /**
     * Shared by all tests and bound to port 0, so the real port is always read through getPort.
     */
    private static ImServer server;

    /**
     * Ends with the client authenticated as uid, with the user store open for that uid.
     */
    private void login(String uid) throws Exception {
        if (server == null) {
            server = new ImServer(0);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The pid and the single running process listed under this package name have to agree, so
        // the client sees itself as the app's main process.
        ShadowProcess.setPid(4242);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null)));
        // Each user gets its own device id, for example "device-b1".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + uid);
        // The address is published before the client is set up, so it is already there when the
        // client starts.
        System.setProperty("wowo.im.address", "127.0.0.1:" + server.getPort());

        // What BaseApplication.onCreate sets up before the IM client.
        MMKV.initialize(app);
        BaseToast.init(app);
        ObjectBox.INSTANCE.init(app);
        // The current-user row is written as logged in before initUserDataBase, so the user store
        // opens for this uid. session() and stored() later read from that store.
        DBUserData user = ObjectBox.INSTANCE.tryGetCurrentUserData();
        user.setUserId(uid);
        user.setToken("token-" + uid);
        user.setLogin(true);
        ObjectBox.INSTANCE.updateUserData(user);
        ObjectBox.INSTANCE.initUserDataBase();

        // Same order as the app: init, then bind the user, then log in, then start WowoIm's
        // connection.
        PhotonIMClient.getInstance().init(app, "wowo");
        PhotonIMClient.getInstance().attachUserId(uid);
        PhotonIMClient.getInstance().login(uid, "token-" + uid, null);
        WowoIm.INSTANCE.initAndConnet();
        // Tests send only after auth succeeds, so no message is sent before the client is logged
        // in.
        waitFor(() -> PhotonIMClient.getInstance().isAuthSuccess);
    }

    @After
    public void logout() throws Exception {
        WowoIm.INSTANCE.disconnect();
        // Logout runs on the client's handler and posts more work there; it must be done before
        // the next test starts the client again.
        for (int i = 0; i < 2; i++) {
            // A countDown posted to the handler runs only after the work already queued there. The
            // second round also covers the work the first round's logout queued.
            CountDownLatch done = new CountDownLatch(1);
            PhotonIMClient.getInstance().handler.post(done::countDown);
            // The 10 s limit fails the test instead of letting it hang.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 10 s. Each turn first runs pending main-looper work, so
        // store writes posted to the main thread can happen.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first session chatting with that user, or null. Callers check for null before
     * reading unreadCount.
     */
    private static WSession session(String chatWith) {
        List<WSession> list = ObjectBox.INSTANCE.getUserBoxStore().boxFor(WSession.class).query()
                .equal(WSession_.chatWith, chatWith).build().find();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns null until a message with this id has been stored.
     */
    private static WMessage stored(String messageId) {
        return ObjectBox.INSTANCE.getUserBoxStore().boxFor(WMessage.class).query()
                .equal(WMessage_.messageId, messageId).build().findFirst();
    }

    /** A message as the chat screen hands it to WowoIm (B writes to A). */
    private static WMessage outgoing(String from, String to, int type) {
        // Fills the fields a message from the chat screen carries: chat type 1, status 2 and a new
        // UUID id. BeanUtils turns it into the WMessage that WowoIm sends.
        PhotonIMMessage m = new PhotonIMMessage();
        m.id = java.util.UUID.randomUUID().toString();
        m.from = from;
        m.to = to;
        m.chatWith = to;
        m.chatType = 1;
        m.messageType = type;
        m.status = 2;
        m.time = System.currentTimeMillis();
        return BeanUtils.INSTANCE.message2DBMessage(m);
    }

    @Test
    public void textIsStoredForBAndAsMessageTurnsSent() throws Exception {
        login("b1");
        ImPeer a = new ImPeer("a1", server.getPort());
        // sendText returns the id, which is later found in B's store.
        String id = a.sendText("b1", "hello B");
        // All three must hold together: the message is stored, the session with a1 exists, and it
        // has exactly one unread.
        waitFor(() -> stored(id) != null && session("a1") != null && session("a1").getUnreadCount() == 1);
        assertEquals("hello B", stored(id).getContent());
        assertEquals("hello B", session("a1").getLastMsgContent());

        WMessage reply = outgoing("b1", "a1", WowoIm.TYPE_TEXT);
        reply.setContent("hi A");
        WowoIm.INSTANCE.sendMessage(reply);
        // The reply is stored under its own id, and the wait lasts until that stored copy's status
        // reaches 4.
        waitFor(() -> stored(reply.getMessageId()) != null && stored(reply.getMessageId()).getStatus() == 4);
        // The peer's next delivered message must carry the reply's text.
        assertEquals("hi A", ((com.galravan.photon.im.proto.TextContent) a.next().getMsg().content_).text);
        a.close();
    }


    @Test
    public void imageMessageCarriesItsUrl() throws Exception {
        login("b2");
        ImPeer a = new ImPeer("a2", server.getPort());
        // What sendImageMessage sends once the upload has returned the image's URL.
        WMessage image = outgoing("b2", "a2", WowoIm.TYPE_IMAGE);
        // The URL is set directly, so no upload happens in this test.
        image.setFileUrl("http://127.0.0.1/upload/1.jpg");
        WowoIm.INSTANCE.sendMessage(image);
        assertEquals("http://127.0.0.1/upload/1.jpg", a.next().getMsg().getImage().url_);
        // As in the text test, the stored copy must reach status 4.
        waitFor(() -> stored(image.getMessageId()).getStatus() == 4);
        a.close();
    }

    @Test
    public void offlineUserReceivesOnNextLogin() throws Exception {
        // Starts the server itself, because the peer connects before b3 has ever logged in.
        if (server == null) server = new ImServer(0);
        ImPeer a = new ImPeer("a3", server.getPort());
        String id = a.sendText("b3", "while you were away");
        // While b3 is offline, the server holds one pending message for it.
        waitFor(() -> server.pending("b3") == 1);
        login("b3");
        waitFor(() -> stored(id) != null && session("a3") != null && session("a3").getUnreadCount() == 1);
        // After b3 logs in and stores the message, the server's queue for b3 empties.
        waitFor(() -> server.pending("b3") == 0);
        a.close();
    }

    @Test
    public void recallReachesB() throws Exception {
        login("b4");
        ImPeer a = new ImPeer("a4", server.getPort());
        String id = a.sendText("b4", "oops");
        waitFor(() -> stored(id) != null);
        // The recall refers to the stored message's id, and the stored message's type then becomes
        // TYPE_RECALL.
        a.recall("b4", id);
        waitFor(() -> stored(id).getMessageType() == WowoIm.TYPE_RECALL);
        a.close();
    }

    @Test
    public void newFriendNoticeBecomesTheNewFriendSession() throws Exception {
        login("b5");
        String json = "{\"goto\":{\"m\":{\"t\":\"a5 wants to be friends\"}},\"timeStamp\":1,\"lv\":2}";
        // The custom payload has the notice text under goto.m.t and an lv of 2.
        server.sendCustom("b5", 2, 0, json.getBytes("UTF-8"));
        waitFor(() -> WowoIm.INSTANCE.getNewFriendSession().getUnreadCount() == 1);
        WSession session = WowoIm.INSTANCE.getNewFriendSession();
        assertEquals("a5 wants to be friends", session.getLastMsgContent());
        // lv is copied from the payload onto the session.
        assertEquals(2, session.getLv());
        // The notice is no longer pending on the server once it has been handled.
        waitFor(() -> server.pending("b5") == 0);
    }

}
