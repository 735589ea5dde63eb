package com.talvetra.wowos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowProcess;

/**
 * Job 3 (server side): a user saved as logged in whose session the API server does not know. The
 * session check MainActivity makes at start is answered with ec 40101, and WRepository.onLogout takes
 * the running app (still on the splash screen, privacy dialog open) to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogoutOnSessionExpiredTest {

    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void ec40101TakesTheAppBackToLogin() throws Exception {
        // The host gives the app's process its id before the app starts (Robolectric's is 0), so the
        // IM client counts it as the main process and sets itself up.
        ShadowProcess.setPid(4242);
        TestServers.api();
        ObjectBoxTestSupport.start();
        ObjectBoxTestSupport.logIn("w-expired");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The session check answers (ec 40101, the logout closes the user store) on a background thread
        // while the activity starts; it resumes (and reads that store) once the answer is in.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, next)
                .create().start().postCreate(null);
        StartTest.idle(1);
        MainActivity main = started.resume().visible().get();

        StartTest.assertLogin(main, 5);
    }
}
