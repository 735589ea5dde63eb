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
import com.talvetra.wowos.apiserver.ApiServer;
import com.talvetra.wowos.base.BaseApplication;
import com.talvetra.wowos.base.TopKt;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.result.WResult;
import com.talvetra.wowos.base.data.LoginParam;
import com.talvetra.wowos.base.data.WRepository;
import com.talvetra.wowos.base.domain.login.UCGetPhoneCode;
import com.talvetra.wowos.base.domain.login.UCRegister;
import com.talvetra.wowos.base.domain.login.UCVerifyPhoneCode;
import com.talvetra.wowos.base.im.WowoIm;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.SplashActivity;

import imserver.ImServer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    @After
    public void tearDown() throws Exception {
        WowoIm.INSTANCE.disconnect();
        // Logout runs on the client's handler and posts more work there; it ends before the next test.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            PhotonIMClient.getInstance().handler.post(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void loggedInUserStartsIntoHomeAndIm() throws Exception {
        ShadowProcess.setPid(4242);
        ApiServer api = TestServers.api();
        if (im == null) im = new ImServer(0);
        System.setProperty("wowo.im.address", "127.0.0.1:" + im.getPort());
        BaseApplication app = (BaseApplication) ObjectBoxTestSupport.start();
        // A device has an ANDROID_ID (the IM client's device id); Robolectric's is empty.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-home");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        String mobile = "13600000501";
        call(c -> new UCGetPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, "", ""), c));
        String code = api.phoneCode("86", mobile);
        UserBean pending = data(call(c -> new UCVerifyPhoneCode(WRepository.INSTANCE).executeNow(login(mobile, code, ""), c)));
        UserBean user = data(call(c -> new UCRegister(WRepository.INSTANCE)
                .executeNow(login(mobile, code, pending.getUser().getApiToken()), c)));
        app.onNetLoginRegister(user, app.getSOURCE_LOGIN());
        TopKt.MMKVUser().encode("splashPublish", true);
        TopKt.MMKVDefault().encode("showPrivacy", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartTest.idle(3);

        assertEquals(R.id.homeFragment, Navigation.findNavController(main, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof HomeWrapFragment);
        assertNotNull(shown.getView().findViewById(R.id.bottomBar));
        for (int i = 0; i < 100 && !PhotonIMClient.getInstance().isAuthSuccess; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(PhotonIMClient.getInstance().isAuthSuccess);
    }

    private static LoginParam login(String mobile, String code, String apiToken) {
        return new LoginParam(mobile, "86", "1", code, 2, "dev-1", 1, "dev-1", "", "", "", "Bea", "", apiToken, "2000-01-01", mobile);
    }

    @SuppressWarnings("unchecked")
    private static <T> T data(WResult<T> r) {
        if (r instanceof WResult.Error) throw new AssertionError(((WResult.Error) r).getException());
        return ((WResult.Success<T>) r).getData();
    }

    /** A suspend call of the app's code, run to its end on this thread. */
    private interface Suspended {
        Object run(Continuation<Object> c);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> WResult<T> call(Suspended block) throws InterruptedException {
        return (WResult<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> block.run((Continuation) c));
    }
}
