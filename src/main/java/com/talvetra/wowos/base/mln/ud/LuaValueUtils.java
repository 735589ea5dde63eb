/*
 * Converts one entry of a Lua argument array into a Java value of a requested class, choosing the
 * conversion by the value's Lua type code and by the requested class. Any unsupported combination,
 * missing argument or cast failure returns null instead of throwing.
 */
package com.talvetra.wowos.base.mln.ud;

import com.talvetra.mls.fun.ud.UDArray;
import com.talvetra.wowos.base.util.WowoLog;

import script.engine.core.support.table.LuaTableUtils;

import java.lang.reflect.Array;
import java.util.List;

import org.luaj.vm2.LuaValue;

public final class LuaValueUtils {
    public static <T> T getSingleParamFromLuaValueArray(LuaValue[] __luaArgs__, Class<T> paramTypeClazz) {
        // Shortcut for the argument at index 0.
        return getParamFromLuaValueArray(__luaArgs__, 0, paramTypeClazz);
    }

    public static <T> T getParamFromLuaValueArray(LuaValue[] __luaArgs__, int paramIndex, Class<T> paramTypeClazz) {
        // A null array or an index past the end gives null, so optional trailing arguments read as
        // absent.
        if (__luaArgs__ == null || __luaArgs__.length <= paramIndex) {
            return null;
        }
        try {
            LuaValue arg = __luaArgs__[paramIndex];
            int argType = arg.type();
            // Booleans and strings (codes 1 and 4) are converted without looking at the requested
            // class.
            if (argType == 1) {
                return (T) Boolean.valueOf(arg.toBoolean());
            } else if (argType == 3) {
                // Numbers become Integer, Float or Double according to the requested class, boxed
                // or primitive; any other requested class gives null.
                if (paramTypeClazz != Integer.class && paramTypeClazz != Integer.TYPE) {
                    if (paramTypeClazz == Float.class || paramTypeClazz == Float.TYPE) {
                        return (T) Float.valueOf(arg.toFloat());
                    } else if (paramTypeClazz != Double.class && paramTypeClazz != Double.TYPE) {
                        return null;
                    } else {
                        return (T) Double.valueOf(arg.toDouble());
                    }
                } else {
                    return (T) Integer.valueOf(arg.toInt());
                }
            } else if (argType == 4) {
                return (T) arg.toJavaString();
            } else if (argType == 5) {
                // Tables are turned into a List first, which is returned as-is for List targets or
                // copied into a new array of the target's component type, so String[].class yields
                // a String[] of the same size.
                List<Object> data = LuaTableUtils.toList(arg.toLuaTable());
                if (List.class.isAssignableFrom(paramTypeClazz)) {
                    return (T) data;
                } else if (Object[].class.isAssignableFrom(paramTypeClazz)) {
                    return (T) data.toArray((Object[]) Array.newInstance(paramTypeClazz.getComponentType(), data.size()));
                } else {
                    return null;
                }
            } else if (argType == 6) {
                // Functions are returned as the converted Lua function whatever class was
                // requested.
                return (T) arg.toLuaFunction();
            } else if (argType == 7) {
                // UDArray userdata goes through the same List-or-array choice as tables; other
                // userdata return their wrapped Java object only when it is an instance of the
                // requested class.
                if (arg instanceof UDArray) {
                    List<Object> data = ((UDArray) arg).l();
                    if (List.class.isAssignableFrom(paramTypeClazz)) {
                        return (T) data;
                    } else if (Object[].class.isAssignableFrom(paramTypeClazz)) {
                        return (T) data.toArray((Object[]) Array.newInstance(paramTypeClazz.getComponentType(), data.size()));
                    } else {
                        return null;
                    }
                } else {
                    Object obj = arg.toUserdata().getJavaUserdata();
                    if (obj == null || !paramTypeClazz.isAssignableFrom(obj.getClass())) {
                        return null;
                    }
                    return (T) obj;
                }
            } else {
                return null;
            }
        } catch (ClassCastException e) {
            // A cast failure is logged and becomes null, like the other unsupported cases.
            WowoLog.e(e, "lua value cannote cast");
            return null;
        }
    }
}
