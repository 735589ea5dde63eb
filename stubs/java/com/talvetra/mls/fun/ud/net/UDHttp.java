// Stand-in for the Lua UI engine's Http userdata base. Subclasses make the request tasks; a task runs
// its request into a ResultCallback (handing the result to Lua is the engine's part, not here).
package com.talvetra.mls.fun.ud.net;

import android.util.Log;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

import java.util.Map;

import script.engine.core.net.http.result.ResultCallback;
import script.engine.core.support.HttpListener;

public abstract class UDHttp {
    public Globals globals;

    public UDHttp(Globals globals, LuaValue[] initParams) {
        this.globals = globals;
    }

    public abstract Runnable generateGetTask(String url, Map params, HttpListener listener);

    public abstract Runnable generatePostTask(String url, Map params, HttpListener listener);

    public abstract static class a implements Runnable {
        public Globals globals;
        public String url;
        public Map params;
        public HttpListener listener;

        public a(Globals globals, String url, Map params, HttpListener listener) {
            this.globals = globals;
            this.url = url;
            this.params = params;
            this.listener = listener;
        }

        public abstract void doFromInternet(ResultCallback callback, int lifeId) throws Exception;

        @Override
        public void run() {
            try {
                doFromInternet(new ResultCallback(), 0);
            } catch (Exception e) {
                Log.w("UDHttp", "request failed: " + url, e);
            }
        }
    }
}
