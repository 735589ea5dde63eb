// Stand-in for the Lua UI engine's Lua-argument converter: a Lua value as the Java type a bridge
// method takes (callbacks wrap a Lua function, which runs nothing here).
package script.engine.core.wrapper;

import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lua.bridge.apt.convert.LuaTypeConverter;
import script.engine.core.support.table.LuaTableUtils;
import script.engine.core.wrapper.callback.LuaCallback;

public class LuaParamConverter {
    @SuppressWarnings("unchecked")
    public static <T> T convert(LuaValue value, Class<T> type) {
        if (value == null || value.isNil()) {
            return null;
        }
        if (type.isAssignableFrom(LuaCallback.class) && value instanceof LuaFunction) {
            return (T) new FunctionCallback((LuaFunction) value);
        }
        if (Map.class.isAssignableFrom(type) && value.isTable()) {
            Map<Object, Object> map = new HashMap<>();
            for (Map.Entry<Object, LuaValue> e : ((LuaTable) value).entries().entrySet()) {
                map.put(e.getKey(), LuaTypeConverter.toJava(e.getValue()));
            }
            return (T) map;
        }
        if (List.class.isAssignableFrom(type) && value.isTable()) {
            return (T) LuaTableUtils.toList((LuaTable) value);
        }
        Object javaValue = LuaTypeConverter.toJava(value);
        return type.isInstance(javaValue) ? (T) javaValue : null;
    }

    private static final class FunctionCallback implements LuaCallback {
        private final LuaFunction function;

        FunctionCallback(LuaFunction function) {
            this.function = function;
        }

        @Override
        public void call(Object... params) {
            LuaValue[] args = new LuaValue[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = LuaTypeConverter.toLuaValue(null, params[i]);
            }
            function.invoke(args);
        }
    }
}
