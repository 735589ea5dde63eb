/*
 * Shows toasts from any thread. The static show methods return early unless AppContext is enabled.
 * On the main thread they display directly; otherwise they post a Message to mainHandler, which
 * dispatches on the what code back to a display method on the main thread. A single shared
 * SystemToast is created lazily on the first display, and subclasses supply displayInternal. init
 * must run first, because building the Toast needs appContext.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvetra.wowos.base.util.AppContext;
import com.talvetra.wowos.base.util.ErrorReporter;

public class BaseToast {

    /**
     * Bound to the main looper, so every dispatched display runs on the UI thread; obj carries the
     * text and arg1 the duration.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message m) {
            if (m.what == MsgWhat.SHOW_WITH_DURATION) {
                displayWithDuration((CharSequence) m.obj, m.arg1);
            } else if (m.what == MsgWhat.SHOW) {
                displayDefault((CharSequence) m.obj);
            } else if (m.what == MsgWhat.DISPLAY_TIMED) {
                displayTimed((CharSequence) m.obj, m.arg1);
            }
        }
    };

    public static void displayDefault(CharSequence text) {
        display(text);
    }

    public static void displayWithDuration(CharSequence text, int duration) {
        displayNow(text, duration);
    }

    public static void displayTimed(CharSequence text, int duration) {
        displayTimedNow(text, duration);
    }

    /**
     * Set by init, which CosmosPlayer.init calls; both the constructor and createToast depend on
     * it.
     */
    public static Context appContext;

    /**
     * Created lazily by the display methods on first use and reused afterwards.
     */
    public static BaseToast shared;

    public Toast toast = null;

    public static void init(Context context) {
        appContext = context;
    }

    public static void showObject(Object o) {
        showObjectWithDuration(o, Toast.LENGTH_SHORT);
    }

    public static void showObjectWithDuration(Object o, int duration) {
        // Converts the object with toString, so o must be non-null.
        showWithDuration(o.toString(), duration);
    }

    public static void show(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void dismiss(CharSequence text) {

    }

    public BaseToast() {
        // Fails fast when init has not been called, since createToast needs appContext.
        if (appContext == null) {
            throw new RuntimeException("Showner not been activated. You must call 'doEnable(Context c)' method before");
        }
        createToast();
    }

    /**
     * Uses the SHOW code and the default-duration path, unlike the showWithDuration path below.
     */
    public static void showOnUi(final CharSequence text) {
        if (!AppContext.isEnabled()) {
            return;
        }
        if (AppContext.isMainThread()) {
            display(text);
        } else {
            Message m = new Message();
            m.what = MsgWhat.SHOW;
            m.obj = text;
            mainHandler.sendMessage(m);
        }
    }

    public static void showWithDuration(final CharSequence text, final int duration) {
        if (!AppContext.isEnabled()) {
            return;
        }
        if (AppContext.isMainThread()) {
            displayNow(text, duration);
        } else {
            // Message.obtain takes a message from the platform pool instead of allocating a new
            // one.
            Message m = Message.obtain();
            m.what = MsgWhat.SHOW_WITH_DURATION;
            m.obj = text;
            m.arg1 = duration;
            mainHandler.sendMessage(m);
        }
    }

    public static void displayNow(CharSequence text, int duration) {
        // Null or empty text is ignored silently.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            if (shared == null) {
                shared = SystemToast.createInstance();
            }
            // Saves the toast's current duration, shows this message with the requested one, then
            // restores the saved value on the shared instance.
            int odur = shared.getDuration();
            shared.displayInternal(text, false, duration);
            shared.setDuration(odur);
        } catch (Throwable t) {
            // Any failure while showing is reported and not passed on to the caller or the
            // handler.
            ErrorReporter.getInstance().report(t);
        }
    }

    public static void displayTimedNow(CharSequence text, int duration) {
        if (shared == null) {
            shared = SystemToast.createInstance();
        }
        int odur = shared.getDuration();
        shared.displayInternal(text, false, duration);
        shared.setDuration(odur);
    }

    public static void display(CharSequence text) {
        if (shared == null) {
            shared = SystemToast.createInstance();
        }
        // Goes through displayText, which uses flag false and duration 0, the value of
        // Toast.LENGTH_SHORT.
        shared.displayText(text);
    }

    public void displayText(CharSequence message) {
        displayWithFlag(message, false);
    }

    public void displayWithFlag(CharSequence message, boolean flag) {
        displayInternal(message, flag, 0);
    }

    public void displayInternal(CharSequence message, boolean flag, int duration) {
        throw null;
    }

    public int getDuration() {
        return toast.getDuration();
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void createToast() {
        // Created with empty text and a short duration; the text and duration are set for each
        // message later.
        toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
    }

    private static class MsgWhat {
        /**
         * Three distinct what codes, so handleMessage can tell the show variants apart.
         */
        public static final int SHOW_WITH_DURATION = 1365;
        public static final int SHOW = 1366;
        public static final int DISPLAY_TIMED = 1367;
    }
}
