// Stand-in for the Lua UI engine's table helper: the array part of a Lua table as a Java list.
package script.engine.core.support.table;

import org.luaj.vm2.LuaTable;

import java.util.ArrayList;
import java.util.List;

import lua.bridge.apt.convert.LuaTypeConverter;

public class LuaTableUtils {
    public static List<Object> toList(LuaTable table) {
        List<Object> list = new ArrayList<>();
        int n = table.length();
        for (int i = 1; i <= n; i++) {
            list.add(LuaTypeConverter.toJava(table.get(i)));
        }
        return list;
    }
}
