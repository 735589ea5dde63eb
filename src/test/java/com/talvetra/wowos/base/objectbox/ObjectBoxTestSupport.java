package com.talvetra.wowos.base.objectbox;

import android.app.Application;

import com.talvetra.wowos.base.objectbox.bean.DBUserData;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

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

    /**
     * Closes the user store and the system store, so the next read opens them from their files. First waits for
     * the ending test's background work, when a store is open: a store closed under a thread that reads it aborts
     * the JVM.
     */
    public static void closeAll() {
        if (ObjectBox.INSTANCE.getUBoxStore() != null || ObjectBox.INSTANCE.getSBoxStore() != null) awaitBackgroundWork();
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

    /** Waits (10 s at most) until no other thread has been in an HTTP call or an ObjectBox call for 150 ms. */
    private static void awaitBackgroundWork() {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            quiet = busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() != Thread.currentThread() && inCall(e.getValue())) return true;
        }
        return false;
    }

    /** ObjectBox's own threads that wait for a store's file to close (BoxStore.isDatabaseOpen) read no store. */
    private static boolean inCall(StackTraceElement[] stack) {
        boolean inCall = false;
        for (StackTraceElement frame : stack) {
            if (frame.getMethodName().startsWith("isFileOpen")) return false;
            String c = frame.getClassName();
            inCall |= c.startsWith("io.objectbox.") || c.startsWith("okhttp3.internal.connection.RealCall");
        }
        return inCall;
    }
}
