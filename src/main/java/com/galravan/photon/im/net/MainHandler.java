/*
 * Lazily creates one Handler on the main looper and runs delayed runnables on it, tagged so they
 * can be cancelled. postDelayed and cancelCallbacks both intern token.toString(). Tokens with
 * equal text therefore become the same String object, which is what removeCallbacksAndMessages
 * needs, since it matches a message's obj by identity.
 */
package com.galravan.photon.im.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 处理主线程消息
 *
 */
public class MainHandler {

    public static Handler mainHandler;

    public static Handler getMainHandler() {
        // Double-checked creation builds the handler only once, even when it is first requested
        // from several threads.
        if (mainHandler == null) {
            synchronized (MainHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * 清除message中的Callbacks。
     * <p>
     * 在postDelay和onCallback时，需要将obj保持一致，为tag
     */
    public static void cancelCallbacks(Object token) {
        // Interning is required: a different String with the same text would not match the obj set
        // by postDelayed, and nothing would be removed.
        String tag = token.toString().intern();
        getMainHandler().removeCallbacksAndMessages(tag);
    }

    /**
     * 给指定的token添加在主线程中延迟1秒执行的Runnable
     * <p>
     * 在 {@link #cancelCallbacks(Object)} 中可以将指定的token对应的Runnable进行移除
     * <p>
     * 如果需要以token为区分进行Runnable的区分，请使用 {@link #cancelCallbacks(Object)}
     */
    public static void postDelayed(Object token, Runnable action) {
        String tag = token.toString().intern();
        // A Message carrying the runnable as its callback runs that runnable on the main thread
        // when delivered.
        Message msg = Message.obtain(getMainHandler(), action);
        msg.obj = tag;

        // The delay is fixed at 1000 ms regardless of caller.
        getMainHandler().sendMessageDelayed(msg, 1 * 1000);
    }
}
