/*
 * Checks that a message handed to the singleton IM client after init but before login is held back
 * and sent once authentication succeeds. login() prepares the Robolectric environment the client
 * reads at start: the process list, the device id and the server address. It then calls init,
 * sendMessage, attachUserId and login in that order and waits for the auth-success state. logout()
 * undoes this after each test and drains the client's handler.
 */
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

/** The IM client's send queue, as the app starts and logs the client in, against the IM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhotonIMClientTest {
    /**
     * One server is shared by every test in the class and is created on first use.
     */
    private static ImServer server;
    private final LinkedBlockingQueue<PhotonIMMessage> inbox = new LinkedBlockingQueue<>();
    private PhotonIMClient client;
    private final AtomicInteger earlyCode = new AtomicInteger(-1);

    /** Starts the client the way the app does, sends the message between init and login (before auth), and waits for auth. */
    private PhotonIMClient login(String uid, PhotonIMMessage early) throws Exception {
        if (server == null) {
            server = new ImServer(0);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The running process list names the app's package with this same pid, so the client finds
        // its own process entry.
        ShadowProcess.setPid(4242);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + uid);
        // Points the client at the local server's port.
        System.setProperty("wowo.im.address", "127.0.0.1:" + server.getPort());

        client = PhotonIMClient.getInstance();
        client.init(app, "wowo");
        final CountDownLatch authed = new CountDownLatch(1);
        if (early != null) {
            // The early send's result code lands in earlyCode, which starts at -1, so a callback
            // that never came stays visible.
            client.sendMessage(early, (c, msg, ts) -> earlyCode.set(c));
        }
        client.attachUserId(uid);
        client.login(uid, "token-" + uid, null);
        client.setPhotonIMStateListener((state, code, msg) -> {
            if (state == PhotonIMClient.IM_STATE_AUTH_SUCCESS) authed.countDown();
        });
        client.setPhotonIMMessageReceiver((message, text, seq) -> {
            inbox.add(message);
            // Each received message is queued, then handed back through consumePacket with its
            // text and sequence number.
            client.consumePacket(text, seq);
        });
        assertTrue("auth", authed.await(10, TimeUnit.SECONDS));
        return client;
    }

    @After
    public void logout() throws Exception {
        if (client != null) {
            client.detachUserId();
            client.logout();
            // Logout posts more work to the handler; it must be done before another test starts
            // the client again.
            for (int i = 0; i < 2; i++) {
                // Two rounds are needed: a posted task runs only after the work already queued
                // ahead of it, and the second round covers work that those first tasks post.
                CountDownLatch done = new CountDownLatch(1);
                client.handler.post(done::countDown);
                assertTrue(done.await(10, TimeUnit.SECONDS));
            }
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

    @Test
    public void messageSentBeforeAuthGoesOutAfterIt() throws Exception {
        if (server == null) server = new ImServer(0);
        // The receiving peer is connected and authenticated before the client starts.
        ImPeer a = new ImPeer("a6", server.getPort());
        // Type 2 here produces a text payload on the wire, as the TextContent assertion below
        // shows.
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
