package com.talvetra.wowos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.SplashActivity;
import com.talvetra.wowos.ui.login.LoginWayFragment;
import com.talvetra.wowos.widget.PrivacyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 1: a fresh install starts from the launcher, shows the privacy dialog, and after "agree" goes to
 * the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        // Closes every store this test opened, so the next test class starts with none open.
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void freshInstallAgreesToPrivacyAndGoesToLogin() throws Exception {
        // A fresh install: no store an earlier test's background work may have opened stays open.
        ObjectBoxTestSupport.closeAll();
        TestServers.api();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the app starts, so the permission check that follows agree finds them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not start the next activity by itself; it is built here from the exact
        // intent the splash activity sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1);

        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        assertEquals(R.id.splashFragment, nav.getCurrentDestination().getId());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agree).performClick();
        assertLogin(main, 3);
        assertFalse(dialog.isShowing());
    }

    /** The app went to the login screen, and its fragment opened (its view exists). */
    static void assertLogin(MainActivity main, int seconds) throws Exception {
        idle(seconds);
        assertEquals(R.id.loginWayFragment, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        // The destination alone does not prove the screen was created, so the nav host's primary
        // child fragment and its view are checked too.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof LoginWayFragment);
        assertNotNull(shown.getView());
    }

    /** Main looper plus the app's background work (the permission check and API calls run off it). */
    static void idle(int seconds) throws InterruptedException {
        // Each round moves the looper clock 100 ms and sleeps 100 ms of real time; seconds=3 gives
        // 30 rounds, about 3 s of each.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
