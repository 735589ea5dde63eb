/*
 * Checks that the logged-in user's record in the system store survives closing every store. Also
 * checks that the custom-id lookup falls back to the system wid, and that with no row there is no
 * id and no login.
 */
package com.talvetra.wowos.base.objectbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvetra.wowos.base.objectbox.bean.DBUserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the logged-in user is kept in the system store and read back after the stores reopen. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserStoreTest {
    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void loggedInUserIsReadBackAfterReopen() {
        ObjectBoxTestSupport.start();
        // A fresh store has no login and an empty session id.
        assertFalse(ObjectBox.INSTANCE.isLogin());
        assertEquals("", ObjectBox.INSTANCE.tryGetCurrentUserSessionId());

        ObjectBoxTestSupport.logIn("10001");
        // Reads after this point reopen the stores from their files.
        ObjectBoxTestSupport.closeAll();

        DBUserData back = ObjectBox.INSTANCE.tryGetCurrentUserData();
        assertTrue(back.isLogin());
        // logIn writes the record to the row with id 2, and that row is what is read back.
        assertEquals(2, back.getId());
        assertEquals("10001", ObjectBox.INSTANCE.tryGetCurrentUserId());
        assertEquals("session-10001", ObjectBox.INSTANCE.tryGetCurrentUserSessionId());
        assertEquals("token-10001", ObjectBox.INSTANCE.tryGetCurrentUserToken());
    }

    @Test
    public void customIdFallsBackToSystemIdAndNoRowMeansNoId() {
        ObjectBoxTestSupport.start();
        DBUserData data = ObjectBox.INSTANCE.tryGetCurrentUserData();
        data.setSystemWid("w-77");
        // An empty custom wid makes the lookup below fall back to the system wid.
        data.setCustomWid("");
        ObjectBox.INSTANCE.updateUserData(data);
        assertEquals("w-77", ObjectBox.INSTANCE.tryGetCurrentUserCustomId());

        // Removing row 2 deletes the current-user record itself.
        ObjectBox.INSTANCE.getSystemBoxStore().boxFor(DBUserData.class).remove(2);
        assertEquals(null, ObjectBox.INSTANCE.tryGetCurrentUserCustomId());
        assertFalse(ObjectBox.INSTANCE.isLogin());
    }
}
