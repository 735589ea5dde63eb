// Stand-in for the Lua UI engine's JNI fork of LuaJ: a Lua table as an ordered Java map (the array
// part under the keys 1..n).
package org.luaj.vm2;

import java.util.LinkedHashMap;
import java.util.Map;

public class LuaTable extends LuaValue {
    private final Map<Object, LuaValue> entries = new LinkedHashMap<>();

    @Override
    public int type() {
        return TTABLE;
    }

    public void set(Object key, LuaValue value) {
        if (value == null || value.isNil()) {
            entries.remove(key);
        } else {
            entries.put(key, value);
        }
    }

    public LuaValue get(Object key) {
        LuaValue value = entries.get(key);
        return value == null ? NIL : value;
    }

    /** The length of the array part: the count of keys 1, 2, ... that are set. */
    public int length() {
        int n = 0;
        while (entries.containsKey(n + 1)) {
            n++;
        }
        return n;
    }

    public Map<Object, LuaValue> entries() {
        return entries;
    }
}
