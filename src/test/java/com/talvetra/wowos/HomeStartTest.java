package com.talvetra.wowos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.galravan.photon.im.PhotonIMClient;
import com.talvetra.wowos.base.BaseApplication;
import com.talvetra.wowos.base.TopKt;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.im.WowoIm;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.SplashActivity;

import imserver.ImServer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowProcess;

/**
 * Job 1 (returning user): a user the server logged in, saved as the current login with a bound mobile
 * and the publish guide done, starts from the launcher into home (HomeWrapFragment) and is logged in
 * to the IM server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeStartTest {
    private static ImServer im;

    /** The running MainActivity's controller (new intents go through it). */
    public static ActivityController<MainActivity> main;

    /**
     * Signs a new user up on the API server stand-in, saves the login (bound mobile, publish guide done),
     * points the IM client at the IM server stand-in and starts the app from the launcher into home.
     */
    public static MainActivity startHome(String mobile, String nickName) throws Exception {
        logIn(mobile, nickName);
        return launch();
    }

    /** Signs a new user up and saves the login as the login screens do, on stores opened afresh. */
    public static UserBean logIn(String mobile, String nickName) throws Exception {
        app();
        return logIn(TestUsers.signUp(mobile, nickName));
    }

    /** Saves the user's login as the login screens do (bound mobile, publish guide done). */
    public static UserBean logIn(UserBean user) {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.onNetLoginRegister(user, app.getSOURCE_LOGIN());
        TopKt.MMKVUser().encode("splashPublish", true);
        TopKt.MMKVDefault().encode("showPrivacy", true);
        return user;
    }

    /** The user logged in on the app and started from the launcher into home. */
    public static MainActivity home(UserBean user) throws Exception {
        logIn(user);
        return launch();
    }

    /** Servers up, this test's stores opened afresh, the device's id and permissions: users can be signed up now. */
    public static BaseApplication app() throws Exception {
        servers();
        BaseApplication app = (BaseApplication) ObjectBoxTestSupport.start();
        // A device has an ANDROID_ID (the IM client's device id); Robolectric's is empty.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-home");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return app;
    }

    /**
     * The API and IM server stand-ins, and the app's IM address pointed at the latter; the app starts as its
     * main process (BaseApplication starts the IM client there only). Before the application is created.
     */
    public static void servers() throws Exception {
        ShadowProcess.setPid(4242);
        TestServers.api();
        if (im == null) im = new ImServer(0);
        System.setProperty("wowo.im.address", "127.0.0.1:" + im.getPort());
    }

    /** Starts the app from the launcher (splash → main → home) as the saved login. */
    public static MainActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        StartTest.idle(3);
        return main.get();
    }

    public static ImServer im() {
        return im;
    }

    /** The fragment the nav host shows. */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() throws Exception {
        stopHome();
    }

    /** Logs the IM client out and closes the stores, so the next test starts afresh. */
    public static void stopHome() throws Exception {
        disconnectIm();
        ObjectBoxTestSupport.closeAll();
    }

    /** Logs the IM client out (the IM server then holds this user's messages until they come back). */
    public static void disconnectIm() throws Exception {
        WowoIm.INSTANCE.disconnect();
        // Logout runs on the client's handler and posts more work there; it ends before the next test.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            PhotonIMClient.getInstance().handler.post(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void loggedInUserStartsIntoHomeAndIm() throws Exception {
        MainActivity main = startHome("13600000501", "Bea");

        assertEquals(R.id.homeFragment, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        Fragment shown = shown(main);
        assertTrue(shown instanceof HomeWrapFragment);
        assertNotNull(shown.getView().findViewById(R.id.bottomBar));
        for (int i = 0; i < 100 && !PhotonIMClient.getInstance().isAuthSuccess; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(PhotonIMClient.getInstance().isAuthSuccess);
    }
}
