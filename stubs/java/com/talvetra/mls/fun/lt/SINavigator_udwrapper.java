// Stand-in for the Lua UI engine's generated wrapper of the Navigator.
package com.talvetra.mls.fun.lt;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

public class SINavigator_udwrapper extends LuaUserdata {
    public SINavigator_udwrapper(long globalsHandle, LuaValue[] initArgs) {
        super(globalsHandle, initArgs);
    }

    public SINavigator_udwrapper(Globals globals, Object userdata) {
        super(globals, userdata);
    }
}
