package com.galravan.photon.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.galravan.photon.im.proto.Packet;

import imserver.ImServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The IM client as the app starts and logs it in, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotonIMClientTest {
    private static ImServer server;
    private final LinkedBlockingQueue<PhotonIMMessage> inbox = new LinkedBlockingQueue<>();
    private PhotonIMClient client;
    private final AtomicInteger earlyCode = new AtomicInteger(-1);

    /** Starts the client the way the app does, for the given user, and waits for auth. */
    private PhotonIMClient login(String uid) throws Exception {
        return login(uid, null);
    }

    /** As login(uid), sending the given message between init and login (before auth). */
    private PhotonIMClient login(String uid, PhotonIMMessage early) throws Exception {
        if (server == null) {
            server = new ImServer(0);
        }
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid(4242);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + uid);
        System.setProperty("wowo.im.address", "127.0.0.1:" + server.getPort());

        client = PhotonIMClient.getInstance();
        client.init(app, "wowo");
        final CountDownLatch authed = new CountDownLatch(1);
        if (early != null) {
            client.sendMessage(early, (c, msg, ts) -> earlyCode.set(c));
        }
        client.attachUserId(uid);
        client.login(uid, "token-" + uid, null);
        client.setPhotonIMStateListener((state, code, msg) -> {
            if (state == PhotonIMClient.IM_STATE_AUTH_SUCCESS) authed.countDown();
        });
        client.setPhotonIMMessageReceiver((message, text, seq) -> {
            inbox.add(message);
            client.consumePacket(text, seq);
        });
        assertTrue("auth", authed.await(10, TimeUnit.SECONDS));
        return client;
    }

    @After
    public void logout() {
        if (client != null) {
            client.detachUserId();
            client.logout();
        }
    }

    private static PhotonIMMessage message(String from, String to, int type) {
        PhotonIMMessage m = new PhotonIMMessage();
        m.from = from;
        m.to = to;
        m.chatType = 1;
        m.messageType = type;
        m.time = System.currentTimeMillis();
        return m;
    }

    private static int send(PhotonIMClient client, PhotonIMMessage m) throws InterruptedException {
        final AtomicInteger code = new AtomicInteger(-1);
        final CountDownLatch sent = new CountDownLatch(1);
        client.sendMessage(m, (c, msg, ts) -> {
            code.set(c);
            sent.countDown();
        });
        assertTrue("ack", sent.await(10, TimeUnit.SECONDS));
        return code.get();
    }

    @Test
    public void textGoesBothWaysAndIsConsumed() throws Exception {
        PhotonIMClient b = login("b1");
        ImPeer a = new ImPeer("a1", server.getPort());
        a.sendText("b1", "hello B");
        PhotonIMMessage got = inbox.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("hello B", got.content);
        assertEquals("a1", got.chatWith);

        PhotonIMMessage reply = message("b1", "a1", 2);
        reply.content = "hi A";
        assertEquals(0, send(b, reply));
        Packet p = a.next();
        assertEquals("hi A", ((com.galravan.photon.im.proto.TextContent) p.getMsg().content_).text);
        assertEquals(0, server.pending("b1"));
        a.close();
    }

    @Test
    public void imageCarriesItsUrl() throws Exception {
        PhotonIMClient b = login("b2");
        ImPeer a = new ImPeer("a2", server.getPort());
        PhotonIMMessage image = message("b2", "a2", 3);
        image.fileUrl = "http://127.0.0.1/upload/1.jpg";
        image.whRatio = 0.75;
        assertEquals(0, send(b, image));
        assertEquals("http://127.0.0.1/upload/1.jpg", a.next().getMsg().getImage().url_);
        a.close();
    }

    @Test
    public void offlineUserReceivesOnNextLogin() throws Exception {
        if (server == null) server = new ImServer(0);
        ImPeer a = new ImPeer("a3", server.getPort());
        a.sendText("b3", "while you were away");
        long deadline = System.currentTimeMillis() + 10000;
        while (server.pending("b3") == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20);
        login("b3");
        PhotonIMMessage got = inbox.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("while you were away", got.content);
        a.close();
    }

    @Test
    public void recallReachesTheReceiver() throws Exception {
        login("b4");
        ImPeer a = new ImPeer("a4", server.getPort());
        String id = a.sendText("b4", "oops");
        assertNotNull(inbox.poll(10, TimeUnit.SECONDS));
        a.recall("b4", id);
        PhotonIMMessage recall = inbox.poll(10, TimeUnit.SECONDS);
        assertNotNull(recall);
        assertEquals(12, recall.messageType);
        assertEquals(Collections.singletonList(id), recall.msgId);
        a.close();
    }

    @Test
    public void customNoticeArrivesAsChatType3() throws Exception {
        login("b5");
        server.sendCustom("b5", 3, 0, "{\"from\":\"a5\"}".getBytes("UTF-8"));
        PhotonIMMessage notice = inbox.poll(10, TimeUnit.SECONDS);
        assertNotNull(notice);
        assertEquals(3, notice.chatType);
        assertEquals(3, notice.customArg1);
        assertEquals("{\"from\":\"a5\"}", new String(notice.customData, "UTF-8"));
    }

    @Test
    public void messageSentBeforeAuthGoesOutAfterIt() throws Exception {
        if (server == null) server = new ImServer(0);
        ImPeer a = new ImPeer("a6", server.getPort());
        PhotonIMMessage early = message("b6", "a6", 2);
        early.content = "queued";
        login("b6", early);
        Packet p = a.next();
        assertNotNull(p);
        assertEquals("queued", ((com.galravan.photon.im.proto.TextContent) p.getMsg().content_).text);
        long deadline = System.currentTimeMillis() + 10000;
        while (earlyCode.get() != 0 && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertEquals(0, earlyCode.get());
        a.close();
    }

}
