/*
 * Adapts Lua calls to LDPlayerPreloader's static methods: each export receives the raw Lua
 * argument array, converts the first argument when the method takes one, calls the matching static
 * method and returns null, which gives Lua no result values.
 */
package com.talvetra.wowos.base.mln.ud;

import com.talvetra.mls.annotation.CreatedByApt;

import org.luaj.vm2.LuaValue;

import lua.bridge.apt.convert.LuaTypeConverter;
import lua.bridge.apt.export.LuaExport;

@CreatedByApt
@LuaExport
public class LDPlayerPreloader_sbwrapper
{
    /**
     * Names of the exported functions; each entry matches a static method below with the same
     * name.
     */
    public static final String[] methods = new String[]{"preloadVideo", "preloadVideos", "clearAllCache", "clearTask", "cleanAllTask"};

    public LDPlayerPreloader_sbwrapper()
    {
    }

    @LuaExport
    public static LuaValue[] preloadVideo(long globalsHandle, LuaValue[] __luaArgs__)
    {
        // A missing or non-string first argument becomes null, which preloadVideo then ignores.
        String videoUrl = __luaArgs__.length > 0 && __luaArgs__[0].isString() ? __luaArgs__[0].toJavaString() : null;
        LDPlayerPreloader.preloadVideo(videoUrl);
        return null;
    }

    @LuaExport
    public static LuaValue[] preloadVideos(long globalsHandle, LuaValue[] __luaArgs__)
    {
        // Only a table first argument is handed to LuaTypeConverter.toArray for conversion to
        // String[]; any other argument passes null instead.
        String[] videoUrls = (String[])LuaTypeConverter.toArray(__luaArgs__.length > 0 && __luaArgs__[0].isTable() ? __luaArgs__[0].toLuaTable() : null, String.class);
        LDPlayerPreloader.preloadVideos(videoUrls);
        return null;
    }

    @LuaExport
    public static LuaValue[] clearTask(long globalsHandle, LuaValue[] __luaArgs__)
    {
        // Uses the same argument rule as preloadVideo, but clearTask forwards a null URL
        // unchanged.
        String videoUrl = __luaArgs__.length > 0 && __luaArgs__[0].isString() ? __luaArgs__[0].toJavaString() : null;
        LDPlayerPreloader.clearTask(videoUrl);
        return null;
    }

    @LuaExport
    public static LuaValue[] clearAllCache(long globalsHandle, LuaValue[] __luaArgs__)
    {
        LDPlayerPreloader.clearAllCache();
        return null;
    }

    @LuaExport
    public static LuaValue[] cleanAllTask(long globalsHandle, LuaValue[] __luaArgs__)
    {
        LDPlayerPreloader.cleanAllTask();
        return null;
    }
}
