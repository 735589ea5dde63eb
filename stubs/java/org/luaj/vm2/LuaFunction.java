// Stand-in for the Lua UI engine's JNI fork of LuaJ: a Lua function. With no Lua VM here, calling one
// runs nothing and returns no values.
package org.luaj.vm2;

public class LuaFunction extends LuaValue {
    @Override
    public int type() {
        return TFUNCTION;
    }

    public LuaValue[] invoke(LuaValue[] args) {
        return null;
    }
}
