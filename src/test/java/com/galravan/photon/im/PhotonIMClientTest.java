package com.galravan.photon.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.galravan.photon.im.core.gen.ImLoopbackSetting;

import imserver.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PhotonIMClientTest {
    @Test
    public void textReachesTheServerAndIsAcked() throws Exception {
        ImServer server = new ImServer(0);
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid(4242);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

        PhotonIMClient client = PhotonIMClient.getInstance();
        client.init(app, "wowo");
        ImLoopbackSetting.apply("127.0.0.1:" + server.getPort());
        final CountDownLatch authed = new CountDownLatch(1);
        client.setPhotonIMStateListener((state, code, msg) -> {
            if (state == PhotonIMClient.IM_STATE_AUTH_SUCCESS) authed.countDown();
        });
        client.attachUserId("1001");
        client.login("1001", "token", null);
        assertTrue(authed.await(10, TimeUnit.SECONDS));

        PhotonIMMessage m = new PhotonIMMessage();
        m.from = "1001";
        m.to = "1002";
        m.chatType = 1;
        m.messageType = 2;
        m.content = "hi";
        m.time = System.currentTimeMillis();
        final AtomicInteger code = new AtomicInteger(-1);
        final CountDownLatch sent = new CountDownLatch(1);
        client.sendMessage(m, (c, msg, ts) -> {
            code.set(c);
            sent.countDown();
        });
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        assertEquals(0, code.get());
        assertEquals(1, server.pending("1002"));
    }
}
