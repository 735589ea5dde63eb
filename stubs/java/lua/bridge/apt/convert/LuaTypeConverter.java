// Stand-in for the Lua UI engine's Java <-> Lua value converter.
package lua.bridge.apt.convert;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaNumber;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;

import script.engine.core.support.table.LuaTableUtils;

public class LuaTypeConverter {
    /** The array part of a table as an array of the given component type; null for a null table. */
    public static Object toArray(LuaTable table, Class<?> componentType) {
        if (table == null) {
            return null;
        }
        List<Object> list = LuaTableUtils.toList(table);
        Object array = Array.newInstance(componentType, list.size());
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            Array.set(array, i, componentType == String.class && item != null ? item.toString() : item);
        }
        return array;
    }

    public static LuaValue toLuaValue(Globals globals, Object value) {
        if (value == null) {
            return LuaValue.NIL;
        }
        if (value instanceof LuaValue) {
            return (LuaValue) value;
        }
        if (value instanceof String) {
            return LuaString.a((String) value);
        }
        if (value instanceof Number) {
            return LuaNumber.valueOf(((Number) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return LuaValue.valueOf((Boolean) value);
        }
        if (value instanceof Collection) {
            value = ((Collection<?>) value).toArray();
        }
        if (value.getClass().isArray()) {
            LuaTable table = new LuaTable();
            for (int i = 0; i < Array.getLength(value); i++) {
                table.set(i + 1, toLuaValue(globals, Array.get(value, i)));
            }
            return table;
        }
        return new LuaUserdata(globals, value);
    }

    /** A Lua value as a plain Java value: String, Double, Boolean, List (array tables), userdata's object. */
    public static Object toJava(LuaValue value) {
        switch (value.type()) {
            case LuaValue.TBOOLEAN:
                return value.toBoolean();
            case LuaValue.TNUMBER:
                return value.toDouble();
            case LuaValue.TSTRING:
                return value.toJavaString();
            case LuaValue.TTABLE:
                return LuaTableUtils.toList((LuaTable) value);
            case LuaValue.TUSERDATA:
                return ((LuaUserdata) value).getJavaUserdata();
            default:
                return value.isNil() ? null : value;
        }
    }
}
