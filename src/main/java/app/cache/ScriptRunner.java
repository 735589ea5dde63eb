/*
 * Loads a script into a Lua Globals instance, runs it and reports the outcome to an optional
 * callback as a numeric code. run loads through ScriptLoader and records a tracking point after
 * loading, then hands off to runAndNotify, which records another before executing. The callback is
 * called at most once per run.
 */
package app.cache;

import com.talvetra.mls.fun.globals.UDLuaView;

import app.loader.ScriptLoader;
import app.script.ScriptHolder;
import app.util.Checks;
import app.util.ScriptException;
import app.util.ScriptTracker;

import org.luaj.vm2.Globals;

public class ScriptRunner {
    public interface ScriptExecuteCallback {
        void onScriptExecuted(int code, String error);
    }

    public static void run(UDLuaView view, ScriptHolder holder, Globals globals, ScriptExecuteCallback callback) {
        Checks.checkNotNull(view);
        Checks.checkNotNull(holder);
        Checks.checkNotNull(globals);
        Checks.checkNotNull(holder.getScript());

        try {
            ScriptLoader.load(holder, globals);
        } catch (ScriptException e) {
            // code 1: the script could not be loaded
            notifyCallback(callback, 1, e.getErrorMessage());
            // Returning here skips tracking and execution, so a failed load produces exactly one
            // callback.
            return;
        }
        ScriptTracker.afterLoad(holder.getTag());
        runAndNotify(holder, globals, callback);

    }

    public static void notifyCallback(ScriptExecuteCallback callback, int code, String error) {
        // A null callback is allowed; the result is then dropped.
        if (callback != null)
            callback.onScriptExecuted(code, error);
    }

    public static void runAndNotify(ScriptHolder holder, Globals globals, ScriptExecuteCallback callback) {
        // Destroyed globals end the run silently, with no tracking point and no callback, so a
        // caller waiting on the callback hears nothing.
        if (globals.isDestroyed()) {
            return;
        }
        ScriptTracker.beforeExecute(holder.getTag());
        // code 0 on success, otherwise code 2 with the message from the globals
        if (globals.s()) {
            notifyCallback(callback, 0, null);
        } else {
            notifyCallback(callback, 2, globals.z());
        }
    }
}
