/*
 * Lets Lua call UDAppInfo through static functions. Each function ignores the luaState handle and
 * the argument array, calls the matching UDAppInfo method, and wraps the result as a single Lua
 * return value. String results go through LuaString.a and int results through LuaNumber.valueOf,
 * so Lua sees strings and numbers respectively. No state is kept between calls, so every value is
 * read from UDAppInfo again on each invocation.
 */
package com.talvetra.wowos.base.mln.ud;

import org.luaj.vm2.LuaNumber;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;

@lua.bridge.apt.export.LuaExport
@com.talvetra.mls.annotation.CreatedByApt
public class UDAppInfo_sbwrapper {

    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] appVersionName(long luaState, LuaValue[] arg) {
        // varargsOf packs the one converted value into the returned LuaValue array, so Lua
        // receives exactly one result.
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.appVersionName()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] appVersionCode(long luaState, LuaValue[] arg) {
        // Integer results become Lua numbers, so a version code of 120 arrives in Lua as the
        // number 120.
        return LuaValue.varargsOf(LuaNumber.valueOf(UDAppInfo.appVersionCode()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] appInnerVersionCode(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaNumber.valueOf(UDAppInfo.appInnerVersionCode()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] deviceName(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.deviceName()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] deviceBrand(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.deviceBrand()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] osVersionName(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.osVersionName()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] sdkVersionCode(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaNumber.valueOf(UDAppInfo.sdkVersionCode()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] marketSource(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.marketSource()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] systemLanguage(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.systemLanguage()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] systemCountry(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.systemCountry()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] luaSDkVersionCode(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaNumber.valueOf(UDAppInfo.luaSDkVersionCode()));
    }
    @lua.bridge.apt.export.LuaExport public static org.luaj.vm2.LuaValue[] luaSDkVersionName(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.luaSDkVersionName()));
    }

    /**
     * These are the twelve exported function names, listed in the same order as the methods above.
     */
    public static final String[] methods = {"appVersionName","appVersionCode","appInnerVersionCode","deviceName","deviceBrand","osVersionName","sdkVersionCode","marketSource","systemLanguage","systemCountry","luaSDkVersionCode","luaSDkVersionName"};
}
