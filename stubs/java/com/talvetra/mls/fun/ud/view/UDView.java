// Stand-in for the Lua UI engine's base of view userdata: holds the Android view it made for a page.
package com.talvetra.mls.fun.ud.view;

import android.content.Context;
import android.view.View;

import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

import script.engine.core.ContextHolder;

public abstract class UDView<V extends View> extends LuaUserdata {
    public UDView(long globalsHandle, LuaValue[] initParams) {
        super(globalsHandle, initParams);
        javaUserdata = newView(initParams);
    }

    public abstract V newView(LuaValue[] initParams);

    @SuppressWarnings("unchecked")
    public V getView() {
        return (V) javaUserdata;
    }

    public Context getContext() {
        Object holder = globals == null ? null : globals.getJavaUserdata();
        return holder instanceof ContextHolder ? ((ContextHolder) holder).context : null;
    }
}
