// Stand-in for the Lua UI engine (obfuscated names): the table-to-array converter under its other name.
package s.c.a.c;

import org.luaj.vm2.LuaTable;

import lua.bridge.apt.convert.LuaTypeConverter;

public class b {
    public static Object a(LuaTable table, Class<?> componentType) {
        return LuaTypeConverter.toArray(table, componentType);
    }
}
