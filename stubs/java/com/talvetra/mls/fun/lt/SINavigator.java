// Stand-in for the Lua UI engine's Navigator: gotoPage turns the Lua params into a Bundle and hands
// the page to internalGotoPage, which subclasses implement.
package com.talvetra.mls.fun.lt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

import java.util.Map;

import script.engine.core.ContextHolder;

public class SINavigator {
    public Globals globals;

    public SINavigator(Globals globals, LuaValue[] initParams) {
        this.globals = globals;
    }

    public void gotoPage(String path, Map params, int flags) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                bundle.putString(String.valueOf(key), value == null ? null : String.valueOf(value));
            }
        }
        internalGotoPage(path, bundle, flags);
    }

    public void internalGotoPage(String path, Bundle bundle, int flags) {
    }

    public void internalGotoPage(String path, Bundle bundle, int enterAni, int popExitAni) {
    }

    public Activity getActivity() {
        Object holder = globals == null ? null : globals.getJavaUserdata();
        Context context = holder instanceof ContextHolder ? ((ContextHolder) holder).context : null;
        return context instanceof Activity ? (Activity) context : null;
    }
}
