// Stand-in for the Lua UI engine's JNI fork of LuaJ: a Lua string (`a(String)` makes one; null is nil).
package org.luaj.vm2;

public class LuaString extends LuaValue {
    private final String value;

    private LuaString(String value) {
        this.value = value;
    }

    public static LuaValue a(String value) {
        return value == null ? NIL : new LuaString(value);
    }

    @Override
    public int type() {
        return TSTRING;
    }

    @Override
    public String toJavaString() {
        return value;
    }

    @Override
    public double toDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
