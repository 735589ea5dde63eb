// Stand-in for the Lua UI engine's Array userdata: a Java list handed to Lua (`l()` is the list).
package com.talvetra.mls.fun.ud;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;

import java.util.List;

public class UDArray extends LuaUserdata {
    public UDArray(Globals globals, List<Object> list) {
        super(globals, list);
    }

    @SuppressWarnings("unchecked")
    public List<Object> l() {
        return (List<Object>) javaUserdata;
    }
}
