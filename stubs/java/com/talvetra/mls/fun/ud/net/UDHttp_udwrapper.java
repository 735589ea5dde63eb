// Stand-in for the Lua UI engine's generated wrapper of the Http userdata.
package com.talvetra.mls.fun.ud.net;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

public abstract class UDHttp_udwrapper extends LuaUserdata {
    public UDHttp_udwrapper(long globalsHandle, LuaValue[] initArgs) {
        super(globalsHandle, initArgs);
    }

    public UDHttp_udwrapper(Globals globals, Object userdata) {
        super(globals, userdata);
    }

    public abstract Object newUserdata(LuaValue[] initArgs);
}
