package com.talvetra.wowos.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galravan.photon.push.PhotonPushManager;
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
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowProcess;

/**
 * The login join every sign-in path ends in (phone, WeChat, register): a user the server logged in is
 * saved as the current login, which is what the start reads to route a returning user, and the app
 * logs that user in to IM and push.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginStateTest {

    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void serverLoginBecomesTheCurrentUser() throws InterruptedException {
        // The host gives the app's process its id before the app starts (Robolectric's is 0), so the
        // IM client counts it as the main process and sets itself up.
        ShadowProcess.setPid(4242);
        ObjectBoxTestSupport.start();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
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
        for (int i = 0; i < 50 && !"w100".equals(PhotonPushManager.getInstance().getAlias()); i++) {
            Thread.sleep(100);
        }
        assertEquals("w100", PhotonPushManager.getInstance().getAlias());
    }
}
