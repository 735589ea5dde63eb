/*
 * Runs the app under Robolectric and checks radar end to end. It covers startup initialising radar
 * with the application, and the page kit writing MainActivity's launch to the log file. It also
 * covers lag and leak records saved through their recorders reaching notifications and the list
 * and detail screens, and LagMonitor's sampling thread ending on stop. Background work posts
 * results to the main looper, so the tests poll through waitFor, which idles that looper between
 * checks. tearDown closes the ObjectBox stores after each test.
 */
package com.galravan.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.FileUtils;
import com.galravan.radar.core.util.RadarDirs;
import com.galravan.radar.lag.lag.LagMonitor;
import com.galravan.radar.lag.lag.LagRecord;
import com.galravan.radar.memory.leak.view.LagDetailActivity;
import com.galravan.radar.memory.leak.view.LagListActivity;
import com.galravan.radar.memory.leak.view.LagRecorder;
import com.galravan.radar.memory.leak.view.LeakDetailActivity;
import com.galravan.radar.memory.leak.view.LeakListActivity;
import com.galravan.radar.memory.leak.view.LeakRecorder;
import com.galravan.radar.memory.leak.view.RadarActivity;
import com.galravan.radar.memory.leakcanary.LeakAnalysis;
import com.galravan.radar.memory.leakcanary.LeakNode;
import com.galravan.radar.memory.leakcanary.LeakReference;
import com.galravan.radar.pagespeed.PageMeasureLayout;
import com.talvetra.wowos.TestServers;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Radar as the app starts it (XApplication.initRadar): the page kit records MainActivity's launch,
 * and lag and leak records saved by their recorders open from radar's entries (notification,
 * launcher screen) in the list and detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void appStartStartsRadarAndRecordsMainActivityLaunch() throws Exception {
        TestServers.api();
        Application app = RuntimeEnvironment.getApplication();
        // Radar holds this very application object, so it was initialised during app start.
        assertSame(app, Radar.getContext());
        // Permissions are granted before any activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built from the intent the splash screen launched, so it gets that
        // intent's extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Its first frame is drawn later than the page kit's 200 ms threshold.
        Thread.sleep(300);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The page kit's layout is expected to be the last child of the decor view.
        View page = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(page instanceof PageMeasureLayout);
        // Drawing into a 10x10 bitmap runs the layout's draw pass without a real window.
        page.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        File log = RadarDirs.getLogFile();
        // A one-element array lets the lambda keep the last text it read, and that text becomes
        // the failure message below.
        String[] text = {""};
        waitFor(() -> (text[0] = log.exists() ? read(log) : "").contains("\"pageName\":\"MainActivity\""));
        assertTrue(text[0], text[0].contains("\"type\":2"));
    }

    @Test
    public void savedLagAndLeakOpenFromRadarEntries() throws Exception {
        // The lag spans about 400 ms, from 400 ms ago until now.
        LagRecord lag = new LagRecord(System.currentTimeMillis() - 400);
        lag.setPageName("FeedActivity");
        lag.setEndTime(System.currentTimeMillis());
        // One stack node, carrying the name the detail screen is searched for later.
        lag.setStackTree(new JSONArray().put(new JSONObject().put("name", "android.os.Looper.loop").put("percent", 1.0)));
        LagRecorder.getInstance().saveLag(lag);
        // A two-node chain: a static field of com.example.Cache, then the FeedActivity object. The
        // leak detail adapter count of 2 below matches these two nodes.
        LeakAnalysis leak = new LeakAnalysis(Arrays.asList(
                new LeakNode(new LeakReference(LeakNode.Type.STATIC_FIELD, "sHolder", "Holder"),
                        LeakNode.Holder.CLASS, Collections.emptyList(), "com.example.Cache", null, null),
                new LeakNode(null, LeakNode.Holder.OBJECT, Collections.emptyList(), "com.example.FeedActivity", null, null)));
        LeakRecorder.getInstance().saveLeak(leak, new JSONArray(), "FeedActivity");

        // Each saved record posts a notification that opens its detail screen.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // There is one notification per saved record. Their order is not relied on; each one is
        // sorted by its target activity.
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 2);
        for (Notification notification : shadowOf(nm).getAllNotifications()) {
            // The notification's PendingIntent is unwrapped to the intent it would start.
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            if (open.getComponent().getClassName().equals(LagDetailActivity.class.getName())) {
                LagDetailActivity detail = Robolectric.buildActivity(LagDetailActivity.class, open).setup().get();
                // lagInfo is set later than setup, so the test waits for it.
                waitFor(() -> detail.lagInfo != null);
                assertEquals("FeedActivity", detail.lagInfo.getDescription());
                // The stack replaces the spinner.
                waitFor(() -> detail.findViewById(R.id.progressbar).getVisibility() == View.GONE);
                ArrayList<View> stack = new ArrayList<>();
                // Exactly one view shows the saved stack frame name.
                detail.findViewById(R.id.content_layout).findViewsWithText(stack, "android.os.Looper.loop", View.FIND_VIEWS_WITH_TEXT);
                assertEquals(1, stack.size());
            } else {
                assertEquals(LeakDetailActivity.class.getName(), open.getComponent().getClassName());
                LeakDetailActivity detail = Robolectric.buildActivity(LeakDetailActivity.class, open).setup().get();
                waitFor(() -> detail.listView.getAdapter() != null);
                assertEquals(2, detail.listView.getAdapter().getCount());
            }
        }

        // Radar's launcher screen lists both, and an item opens its detail.
        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class).setup().get();
        // Each list entry is opened by clicking its view, then building the activity radar asked
        // to start.
        radar.findViewById(R.id.lag_list).performClick();
        LagListActivity lags = Robolectric.buildActivity(LagListActivity.class,
                shadowOf(radar).getNextStartedActivity()).setup().get();
        waitFor(() -> lags.adapter != null);
        // A count of 1 expects only this test's record in storage.
        assertEquals(1, lags.adapter.getCount());
        // Clicking position 0 with no view is enough to start the detail screen for the first
        // record.
        lags.listView.performItemClick(null, 0, 0);
        LagDetailActivity lagDetail = Robolectric.buildActivity(LagDetailActivity.class,
                shadowOf(lags).getNextStartedActivity()).setup().get();
        assertEquals("FeedActivity", lagDetail.lagInfo.getDescription());

        radar.findViewById(R.id.leak_list).performClick();
        LeakListActivity leaks = Robolectric.buildActivity(LeakListActivity.class,
                shadowOf(radar).getNextStartedActivity()).setup().get();
        waitFor(() -> leaks.adapter != null);
        assertEquals(1, leaks.adapter.getCount());
        leaks.listView.performItemClick(null, 0, 0);
        LeakDetailActivity leakDetail = Robolectric.buildActivity(LeakDetailActivity.class,
                shadowOf(leaks).getNextStartedActivity()).setup().get();
        // The leak detail opened from the list shows the same two nodes.
        assertEquals(2, leakDetail.listView.getAdapter().getCount());
    }

    @Test
    public void lagMonitorStopEndsItsSamplingThread() throws Exception {
        LagMonitor monitor = new LagMonitor();
        monitor.startMonitor();
        // The sampler is sleeping between polls when the stop comes.
        Thread.sleep(100);
        monitor.stopMonitor();
        // join waits at most one second; a thread still alive after that means stop did not end
        // the sampler.
        monitor.dumperThread.join(1000);
        assertFalse(monitor.dumperThread.isAlive());
    }

    private static String read(File file) {
        try {
            // Any read error becomes an empty string, so waitFor keeps polling.
            return FileUtils.readFile(file);
        } catch (Exception e) {
            return "";
        }
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks for at most 100 rounds of 50 ms, about 5 seconds plus the looper's work, before
        // the final assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
