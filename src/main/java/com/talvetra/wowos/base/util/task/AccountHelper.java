package com.talvetra.wowos.base.util.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The main-thread handler: runs work on the main thread, now or after a delay, optionally under a
 * tag so that all pending work of that tag can be cancelled at once (one helper for the names it
 * had in several packages).
 */
public class AccountHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Object tag, Runnable runnable) {
        postDelayed(tag, runnable, 0);
    }

    public static void post(Object tag, Runnable runnable, long delayMillis) {
        postDelayed(tag, runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        if (tag == null) {
            handler.postDelayed(runnable, delayMillis);
        } else {
            handler.postAtTime(runnable, tagToken(tag), SystemClock.uptimeMillis() + delayMillis);
        }
    }

    /**
     * Drops all pending work posted under this tag.
     */
    public static void cancel(Object tag) {
        if (tag != null) {
            handler.removeCallbacksAndMessages(tagToken(tag));
        }
    }

    /**
     * Runs now when on the main thread, else posts it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /** Equal tags (by equals) give the same token, so boxed ints and equal strings match. */
    private static Object tagToken(Object tag) {
        if (tag instanceof String) {
            return ((String) tag).intern();
        }
        return TOKENS.token(tag);
    }

    private static final TokenMap TOKENS = new TokenMap();

    private static final class TokenMap {
        private final java.util.WeakHashMap<Object, java.lang.ref.WeakReference<Object[]>> map =
                new java.util.WeakHashMap<>();

        synchronized Object token(Object tag) {
            java.lang.ref.WeakReference<Object[]> ref = map.get(tag);
            Object[] token = ref == null ? null : ref.get();
            if (token == null) {
                // The token holds its tag, so the entry lives while work posted under it is pending.
                token = new Object[] {tag};
                map.remove(tag);
                map.put(tag, new java.lang.ref.WeakReference<>(token));
            }
            return token;
        }
    }
}
