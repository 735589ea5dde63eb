// Stand-in for the Lua UI engine's JNI fork of LuaJ: a Lua number.
package org.luaj.vm2;

public class LuaNumber extends LuaValue {
    private final double value;

    private LuaNumber(double value) {
        this.value = value;
    }

    public static LuaNumber valueOf(double value) {
        return new LuaNumber(value);
    }

    @Override
    public int type() {
        return TNUMBER;
    }

    @Override
    public double toDouble() {
        return value;
    }

    @Override
    public String toJavaString() {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
