// Stand-in for the Lua UI engine's JNI fork of LuaJ (org.luaj.vm2): Lua values as plain Java objects,
// with no Lua VM behind them. Type numbers are Lua's (nil 0, boolean 1, number 3, string 4, table 5,
// function 6, userdata 7).
package org.luaj.vm2;

public class LuaValue {
    public static final int TNIL = 0;
    public static final int TBOOLEAN = 1;
    public static final int TNUMBER = 3;
    public static final int TSTRING = 4;
    public static final int TTABLE = 5;
    public static final int TFUNCTION = 6;
    public static final int TUSERDATA = 7;

    public static final LuaValue NIL = new LuaValue();
    private static final LuaValue TRUE = new LuaBoolean(true);
    private static final LuaValue FALSE = new LuaBoolean(false);

    public int type() {
        return TNIL;
    }

    public boolean isNil() {
        return type() == TNIL;
    }

    public boolean isString() {
        return type() == TSTRING;
    }

    public boolean isTable() {
        return type() == TTABLE;
    }

    /** Lua truth: only nil and false are false. */
    public boolean toBoolean() {
        return !isNil();
    }

    public double toDouble() {
        return 0;
    }

    public int toInt() {
        return (int) toDouble();
    }

    public float toFloat() {
        return (float) toDouble();
    }

    public String toJavaString() {
        return null;
    }

    /** A value of another type throws ClassCastException, as in the engine. */
    public LuaTable toLuaTable() {
        return (LuaTable) this;
    }

    public LuaFunction toLuaFunction() {
        return (LuaFunction) this;
    }

    public LuaUserdata toUserdata() {
        return (LuaUserdata) this;
    }

    public static LuaValue valueOf(boolean b) {
        return b ? TRUE : FALSE;
    }

    public static LuaValue True() {
        return TRUE;
    }

    public static LuaValue False() {
        return FALSE;
    }

    public static LuaValue[] varargsOf(LuaValue... values) {
        return values;
    }

    public static LuaValue[] rNumber(double n) {
        return varargsOf(LuaNumber.valueOf(n));
    }

    public static LuaValue[] rBoolean(boolean b) {
        return varargsOf(valueOf(b));
    }

    private static final class LuaBoolean extends LuaValue {
        private final boolean value;

        LuaBoolean(boolean value) {
            this.value = value;
        }

        @Override
        public int type() {
            return TBOOLEAN;
        }

        @Override
        public boolean toBoolean() {
            return value;
        }
    }
}
