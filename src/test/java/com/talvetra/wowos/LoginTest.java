package com.talvetra.wowos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.talvetra.wowos.base.TopKt;
import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.home.view.HomeWrapFragment;
import com.talvetra.wowos.ui.MainActivity;
import com.talvetra.wowos.ui.SplashActivity;
import com.talvetra.wowos.ui.login.VerifyCodeFragment;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4 (login screens): from the running app's login screen, the phone buttons lead through
 * GetPhoneCode and VerifyCode to the server's mobileLogin.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    /** Starts the app with the privacy dialog already agreed to; it lands on the login screen. */
    static MainActivity startAtLogin() throws Exception {
        TestServers.api();
        Application app = ObjectBoxTestSupport.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
        TopKt.MMKVDefault().encode("showPrivacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartTest.assertLogin(main, 2);
        return main;
    }

    static int destination(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Login screen → phone → the code the server sent is typed (or another one) → next. */
    static void phoneLogin(MainActivity main, String mobile, boolean rightCode) throws Exception {
        shown(main).getView().findViewById(R.id.phoneLogin).performClick();
        StartTest.idle(1);
        assertEquals(R.id.phoneCodeFragment, destination(main));
        ((EditText) shown(main).getView().findViewById(R.id.etPhone)).setText(mobile);
        shown(main).getView().findViewById(R.id.btnNext).performClick();
        StartTest.idle(2);
        assertEquals(R.id.verifyCodeFragment, destination(main));
        String code = TestServers.api().phoneCode("86", mobile);
        if (!rightCode) code = code.equals("000000") ? "111111" : "000000";
        ((EditText) shown(main).getView().findViewById(R.id.etVerifyCode)).setText(code);
        shown(main).getView().findViewById(R.id.btnNext).performClick();
        StartTest.idle(2);
    }

    @Test
    public void existingUserSignsInByPhoneAndLandsHome() throws Exception {
        MainActivity main = startAtLogin();
        UserBean user = TestUsers.signUp("13600000601", "Cai");
        MMKV.mmkvWithID(user.getUser().getWid()).encode("splashPublish", true);

        phoneLogin(main, "13600000601", true);

        assertEquals(R.id.homeFragment, destination(main));
        assertTrue(shown(main) instanceof HomeWrapFragment);
        assertEquals(user.getUser().getWid(), ObjectBox.INSTANCE.tryGetCurrentUserId());
        assertEquals("13600000601", TopKt.MMKVDefault().decodeString("lastLoginPhone"));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStays() throws Exception {
        MainActivity main = startAtLogin();

        phoneLogin(main, "13600000602", false);

        assertEquals(R.id.verifyCodeFragment, destination(main));
        assertTrue(shown(main) instanceof VerifyCodeFragment);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Boolean.TRUE, ObjectBox.INSTANCE.tryGetCurrentUserData().isLogin());
    }
}
