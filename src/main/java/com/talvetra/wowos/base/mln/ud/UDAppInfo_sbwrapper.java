package com.talvetra.wowos.base.mln.ud;

import org.luaj.vm2.LuaNumber;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;

/**
 * Static bridge for AppInfo. Every entry ignores luaState and the Lua arguments. It returns
 * exactly one value wrapped as a single-element varargs.
 */
@s.c.a.d.d
@com.talvetra.mls.annotation.CreatedByApt
public class UDAppInfo_sbwrapper {

    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] appVersionName(long luaState, LuaValue[] arg) {
        // String results go through LuaString.a and int results through LuaNumber.valueOf. A new
        // property must use the wrapping that matches its Java return type.
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.appVersionName()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] appVersionCode(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaNumber.valueOf(UDAppInfo.appVersionCode()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] appInnerVersionCode(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaNumber.valueOf(UDAppInfo.appInnerVersionCode()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] deviceName(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.deviceName()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] deviceBrand(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.deviceBrand()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] osVersionName(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.osVersionName()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] sdkVersionCode(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaNumber.valueOf(UDAppInfo.sdkVersionCode()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] marketSource(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.marketSource()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] systemLanguage(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.systemLanguage()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] systemCountry(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.systemCountry()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] luaSDkVersionCode(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaNumber.valueOf(UDAppInfo.luaSDkVersionCode()));
    }
    @s.c.a.d.d public static org.luaj.vm2.LuaValue[] luaSDkVersionName(long luaState, LuaValue[] arg) {
        return LuaValue.varargsOf(LuaString.a(UDAppInfo.luaSDkVersionName()));
    }

    /**
     * This is the lookup table for the methods above. Each name must match a static method
     * exactly, including the luaSDk capitalization, or the function is not reachable from Lua.
     */
    public static final String[] methods = {"appVersionName","appVersionCode","appInnerVersionCode","deviceName","deviceBrand","osVersionName","sdkVersionCode","marketSource","systemLanguage","systemCountry","luaSDkVersionCode","luaSDkVersionName"};
}
