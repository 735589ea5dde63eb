// Stand-in for the Lua UI engine (obfuscated names): the Lua-argument converter under its other name.
package j.j.h.d0;

import org.luaj.vm2.LuaValue;

import script.engine.core.wrapper.LuaParamConverter;

public class m_2 {
    public static <T> T a(LuaValue value, Class<T> type) {
        return LuaParamConverter.convert(value, type);
    }
}
