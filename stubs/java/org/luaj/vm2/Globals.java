// Stand-in for the Lua UI engine's JNI fork of LuaJ: one Lua state. In the engine it wraps the native
// lua_State; here it is a table with a handle number (`b(handle)` finds it) and the page's context
// holder as its Java userdata. Nothing creates one while no Lua page runs.
package org.luaj.vm2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Globals extends LuaTable {
    private static final Map<Long, Globals> ALL = new ConcurrentHashMap<>();

    private final long handle;
    private final Object javaUserdata;

    public Globals(long handle, Object javaUserdata) {
        this.handle = handle;
        this.javaUserdata = javaUserdata;
        ALL.put(handle, this);
    }

    public static Globals b(long handle) {
        return ALL.get(handle);
    }

    /** The state's handle (the native lua_State pointer in the engine). */
    public long A() {
        return handle;
    }

    public Object getJavaUserdata() {
        return javaUserdata;
    }
}
