/*
 * Drives the RecordFragment on home's camera tab in the running app. openCameraTab grants
 * permissions, registers a back camera and fires surface creation by hand so the preview starts.
 * The first test records two segments by holding the record button and removes the last through a
 * confirm dialog. The second test picks a filter, an effect and a music track, reading the
 * recorder and player through their private lazy fields. idle advances the main looper while
 * sleeping briefly so background threads can run.
 */
package com.talvetra.wowos.home;

import com.talvetra.wowos.HomeStartTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.camera3.CameraController;
import app.camera3.CameraFilterConfig;
import com.mm.mediasdk.utils.MusicPlayer;
import com.talvetra.wowos.R;
import com.talvetra.wowos.TestUsers;
import com.talvetra.wowos.base.BaseApplication;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.home.view.RecordFragment;
import com.talvetra.wowos.home.widget.music.MusicLayout;
import com.talvetra.wowos.ui.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import kotlin.Lazy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Job 11 (record screen on home's camera tab, against the API server stand-in): segments recorded by
 * holding the record button, the last one removed; a filter, an effect and a music track chosen from the panels.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RecordScreenTest {
    /**
     * Set by each test and read by recorder().
     */
    private RecordFragment record;

    @After
    public void tearDown() throws Exception {
        HomeStartTest.stopHome();
    }

    @Test
    public void twoSegmentsRecordedThenTheLastRemoved() throws Exception {
        record = openCameraTab("13600000611", "Cam");
        View button = record.requireView().findViewById(R.id.recordLayout);
        // Each hold is 300 + 1500 or 300 + 1200 ms, far above the 200 ms photo limit, so both
        // presses record segments.
        press(button, 300 + 1500);
        press(button, 300 + 1200);
        CameraController recorder = recorder();
        // The test expects getCameraId() to read 2 after two segments and 1 after the last is
        // removed.
        assertEquals(2, recorder.getCameraId());
        // The cast reaches the recorder field, whose list holds one file path per segment.
        List<String> parts = ((CameraFilterConfig) recorder).recorder.getRecordedVideo();
        assertTrue(new File(parts.get(0)).isFile() && new File(parts.get(1)).isFile());

        record.requireView().findViewById(R.id.deleteMultiRecord).performClick();
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the first segment's file must remain and the second's must be deleted.
        idle(300);

        assertEquals(1, recorder.getCameraId());
        assertTrue(new File(parts.get(0)).isFile());
        assertFalse(new File(parts.get(1)).exists());
    }

    @Test
    public void filterEffectAndMusicChosenFromThePanels() throws Exception {
        record = openCameraTab("13600000612", "Cam");
        // An effect folder with a params.txt is created under the app's files dir before the panel
        // opens; the effect list's item 1 is then expected to load a mask named "shadowing". The
        // mkdirs assertion fails if the folder already existed.
        File effect = new File(HomeStartTest.app().getFilesDir(), "effect/shadowing");
        assertTrue(effect.mkdirs());
        Files.write(new File(effect, "params.txt").toPath(), "{}".getBytes());
        View root = record.requireView();
        // Panels are opened by content description, not by id.
        clickTagged(root, "filter");
        RecyclerView filters = root.findViewById(R.id.recycler);
        // Up to 50 rounds of 200 ms, looking the recycler up again each time because it may only
        // appear after the panel loads.
        for (int i = 0; i < 50 && (filters == null || filters.getChildCount() <= 2); i++) {
            idle(200);
            filters = root.findViewById(R.id.recycler);
        }
        assertTrue(filters.getChildCount() > 2);
        // The third filter item; both filterType and the sticker controller's filterId are
        // expected to be 2.
        filters.getChildAt(2).performClick();
        idle(500);
        CameraFilterConfig recorder = (CameraFilterConfig) recorder();
        assertEquals(2, recorder.filterType);
        assertEquals(2, recorder.stickerController.filterId);

        root.findViewById(R.id.tvEffect).performClick();
        ((RecyclerView) root.findViewById(R.id.effectRecycler)).getChildAt(1).performClick();
        idle(500);
        assertEquals("shadowing", recorder.stickerAdjustFilter.masks.get(0).name);

        record.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        idle(1000);
        clickTagged(root, "music");
        // Waits up to 10 s of idling for the music panel's view to appear.
        for (int i = 0; i < 50 && root.findViewById(R.id.music) == null; i++) idle(200);
        View check = root.findViewById(R.id.checkMusic);
        // Walks up the parents from checkMusic to the enclosing MusicLayout, which owns the lazy
        // musicPlayer field read below.
        View music = check;
        while (!(music instanceof MusicLayout)) music = (View) music.getParent();
        check.performClick();
        MusicPlayer player = null;
        // lazy returns null until the player is created, so the loop waits for both the player and
        // its source.
        for (int i = 0; i < 50 && (player == null || player.source == null); i++) {
            idle(200);
            player = lazy(music, "musicPlayer$delegate");
        }
        assertNotNull(player.source);
        assertTrue(player.playing);
        assertTrue(new File(player.source).length() > 0);
    }

    /**
     * Home (a saved login), then the camera tab; the preview starts once the device's surface exists.
     * The camera tab's record page.
     */
    public static RecordFragment openCameraTab(String mobile, String nickName) throws Exception {
        BaseApplication app = HomeStartTest.app();
        // Grants the permissions the camera tab asks for and enables GPS, so no permission or
        // location prompt interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing with Robolectric so the app finds a camera to open.
        ShadowCamera.addCameraInfo(0, back);

        MainActivity main = HomeStartTest.home(TestUsers.signUp(mobile, nickName));
        Fragment home = HomeStartTest.shown(main);
        assertTrue(home instanceof HomeWrapFragment);
        home.requireView().findViewById(R.id.cameraTabLayout).performClick();
        idle(500);
        RecordFragment record = null;
        // Takes the RecordFragment among home's children; it must be resumed once the tab is
        // shown.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof RecordFragment) record = (RecordFragment) f;
        }
        assertTrue(record.isResumed());
        SurfaceView surface = record.requireView().findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // Robolectric never creates the surface on its own, so each registered callback gets
        // surfaceCreated by hand to start the preview.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        idle(1500);
        return record;
    }

    /** Presses the record button for ms (a tap under 200 ms takes a photo; longer records), then lets go. */
    public static void press(View button, long ms) throws Exception {
        // The touch is at the button's centre in its own coordinates.
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        // DOWN and UP each take a fresh uptime, so the hold lasts the ms idled between them.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ms);
        t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // 500 ms after release lets the segment finish before the next step.
        idle(500);
    }

    private static void clickTagged(View root, String description) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) throws if no view has that content description.
        found.get(0).performClick();
    }

    private CameraController recorder() throws Exception {
        // "recorder$delegate" is the backing field Kotlin generates for a property declared with
        // by lazy.
        return lazy(record, "recorder$delegate");
    }

    @SuppressWarnings("unchecked")
    private static <T> T lazy(Object owner, String field) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Lazy<T> value = (Lazy<T>) f.get(owner);
        // Reads the value only if already created, so looking does not create the recorder or
        // player early; otherwise null.
        return value.isInitialized() ? value.getValue() : null;
    }

    /** Main looper and the app's background work, ms at a time in 100 ms steps. */
    public static void idle(long ms) throws InterruptedException {
        // Steps in whole 100 ms slices, so 150 runs two slices: 200 ms of looper time and 40 ms of
        // real sleep.
        for (long i = 0; i < ms; i += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
