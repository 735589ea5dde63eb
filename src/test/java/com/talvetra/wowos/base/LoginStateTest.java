package com.talvetra.wowos.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talvetra.wowos.base.bean.network.UserBean;
import com.talvetra.wowos.base.bean.network.WowoUserBean;
import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.objectbox.ObjectBoxTestSupport;
import com.talvetra.wowos.base.objectbox.bean.DBUserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login join every sign-in path ends in (phone, WeChat, register): a user the server logged in is
 * saved as the current login, which is what the start reads to route a returning user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginStateTest.App.class)
public class LoginStateTest {

    /** BaseApplication as XApplication extends it, recording the onLogin it is given. */
    public static class App extends BaseApplication {
        String loggedInFrom;

        @Override
        public void onLogin(String source) {
            super.onLogin(source);
            loggedInFrom = source;
        }
    }

    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void serverLoginBecomesTheCurrentUser() {
        ObjectBoxTestSupport.start();
        App app = (App) RuntimeEnvironment.getApplication();
        WowoUserBean user = new WowoUserBean();
        user.setWid("w100");
        user.setMobile("13900000001");
        user.setNickName("Ann");
        assertFalse(app.isUserBeanValid(new UserBean("", user, 1, 2, "")));
        UserBean bean = new UserBean("session-w100", user, 1, 2, "token-w100");
        assertTrue(app.isUserBeanValid(bean));

        app.onNetLoginRegister(bean, app.getSOURCE_LOGIN());

        DBUserData saved = ObjectBox.INSTANCE.tryGetCurrentUserData();
        assertTrue(saved.isLogin());
        assertTrue(app.isDBUserBeanValid(saved));
        assertEquals("w100", ObjectBox.INSTANCE.tryGetCurrentUserId());
        assertEquals("session-w100", ObjectBox.INSTANCE.tryGetCurrentUserSessionId());
        assertTrue(ObjectBox.INSTANCE.tryGetIsBindMobile());
        assertNotNull(ObjectBox.INSTANCE.getUserInfo("w100"));
        assertNotNull(TopKt.MMKVUser());
        assertEquals("login", app.loggedInFrom);
    }
}
