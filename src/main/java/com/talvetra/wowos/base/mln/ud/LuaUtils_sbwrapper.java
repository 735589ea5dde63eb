/*
 * Unpacks Lua arguments for LuaUtils and wraps each int result as a single-value Lua return array
 * through LuaValue.varargsOf.
 */
package com.talvetra.wowos.base.mln.ud;

import com.talvetra.mls.annotation.CreatedByApt;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaNumber;
import org.luaj.vm2.LuaValue;

import lua.bridge.apt.export.LuaExport;

@CreatedByApt
@LuaExport
public class LuaUtils_sbwrapper
{
    public static final String[] methods = new String[]{"heightForText","dip2px","px2dip"};

    public LuaUtils_sbwrapper()
    {
    }

    @LuaExport
    public static LuaValue[] dip2px(long globalsHandle, LuaValue[] __luaArgs__)
    {
        // The first argument is read as a double and narrowed to float, so the array must contain
        // at least one element.
        return LuaValue.varargsOf(LuaNumber.valueOf(LuaUtils.dip2px(Globals.b(globalsHandle), (float)__luaArgs__[0].toDouble())));
    }

    @LuaExport
    public static LuaValue[] heightForText(long globalsHandle, LuaValue[] __luaArgs__)
    {
        String text = __luaArgs__.length > 0 && __luaArgs__[0].isString() ? __luaArgs__[0].toJavaString() : null;
        // Only text is length-checked and type-checked; size, width and maximum lines are read
        // with toInt from positions 1 to 3, so four arguments are expected.
        return LuaValue.varargsOf(LuaNumber.valueOf(LuaUtils.heightForText(text, __luaArgs__[1].toInt(), __luaArgs__[2].toInt(), __luaArgs__[3].toInt())));
    }

    @LuaExport
    public static LuaValue[] px2dip(long globalsHandle, LuaValue[] __luaArgs__)
    {
        return LuaValue.varargsOf(LuaNumber.valueOf(LuaUtils.px2dip(Globals.b(globalsHandle), (float)__luaArgs__[0].toDouble())));
    }
}
