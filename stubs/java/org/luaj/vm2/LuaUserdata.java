// Stand-in for the Lua UI engine's JNI fork of LuaJ: a Java object handed to Lua (the generated
// `*_udwrapper` classes extend it). The engine creates wrappers with its globals handle; here that
// handle is looked up with Globals.b.
package org.luaj.vm2;

public class LuaUserdata extends LuaValue {
    public Globals globals;
    public Object javaUserdata;

    public LuaUserdata(Globals globals, Object javaUserdata) {
        this.globals = globals;
        this.javaUserdata = javaUserdata;
    }

    public LuaUserdata(long globalsHandle, LuaValue[] initArgs) {
        this.globals = Globals.b(globalsHandle);
    }

    @Override
    public int type() {
        return TUSERDATA;
    }

    public Object getJavaUserdata() {
        return javaUserdata;
    }

    public boolean __onLuaEq(Object other) {
        return equals(other);
    }

    public void __onLuaGc() {
    }

    @Override
    public String toString() {
        return String.valueOf(javaUserdata);
    }
}
