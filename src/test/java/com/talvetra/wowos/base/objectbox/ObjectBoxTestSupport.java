package com.talvetra.wowos.base.objectbox;

import android.app.Application;

import com.talvetra.wowos.base.objectbox.bean.DBUserData;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

/**
 * Opens the app's stores on this test's files dir, and closes them again as on a process end. ObjectBox is a
 * process-wide object, so a test that opens its stores closes them (closeAll) before the next test.
 */
public final class ObjectBoxTestSupport {
    private ObjectBoxTestSupport() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        closeAll();
        MMKV.initialize(app);
        ObjectBox.INSTANCE.init(app);
        return app;
    }

    /** Closes the user store and the system store, so the next read opens them from their files. */
    public static void closeAll() {
        ObjectBox.INSTANCE.closeDataBase();
        if (ObjectBox.INSTANCE.getSBoxStore() != null) {
            ObjectBox.INSTANCE.getSBoxStore().close();
            ObjectBox.INSTANCE.setSBoxStore(null);
        }
    }

    /** Records a logged-in user as the login screens do: the id-2 row of the system store. */
    public static void logIn(String userId) {
        logIn(userId, "session-" + userId, "token-" + userId);
    }

    public static void logIn(String userId, String sessionId, String token) {
        DBUserData data = ObjectBox.INSTANCE.tryGetCurrentUserData();
        data.setLogin(true);
        data.setUserId(userId);
        data.setSessionId(sessionId);
        data.setToken(token);
        ObjectBox.INSTANCE.updateUserData(data);
        ObjectBox.INSTANCE.initUserDataBase();
    }
}
