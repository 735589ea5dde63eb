/*
 * Checks that values written through the logged-in user's MMKV, whether directly or through
 * MMKVIntLiveData, are read back after MMKV is set up again, and that they are not in the default
 * MMKV.
 */
package com.talvetra.wowos.base.objectbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talvetra.wowos.base.TopKt;
import com.talvetra.wowos.base.im.MMKVIntLiveData;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a value set through the logged-in user's MMKV is read back after MMKV is reopened. */
@RunWith(RobolectricTestRunner.class)
public class MMKVUserTest {
    @After
    public void tearDown() {
        ObjectBoxTestSupport.closeAll();
    }

    @Test
    public void userValueSurvivesReopen() {
        Application app = ObjectBoxTestSupport.start();
        // Before any login there is no user MMKV.
        assertNull(TopKt.MMKVUser());
        ObjectBoxTestSupport.logIn("40004");

        new MMKVIntLiveData("app.total.unread").setValue(9);
        TopKt.MMKVUser().encode("splashPublish", true);

        // Sets MMKV up again on the same app, as a restart would.
        MMKV.initialize(app);
        MMKVIntLiveData unread = new MMKVIntLiveData("app.total.unread");
        // Runs the posted main-looper work so the new LiveData has loaded its stored value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(9), unread.getValue());
        assertEquals(true, TopKt.MMKVUser().decodeBool("splashPublish", false));
        // The default MMKV lacks the key, so the value was stored for this user only.
        assertEquals(false, MMKV.defaultMMKV().decodeBool("splashPublish", false));
    }
}
