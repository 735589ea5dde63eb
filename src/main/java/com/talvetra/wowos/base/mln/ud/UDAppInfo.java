/*
 * Exposes app and device facts to Lua as the static class AppInfo. Most bridge methods pass
 * straight through to BaseDeviceUtils, while the two Lua SDK version methods return fixed
 * constants. getContext pulls the Android Context out of the object stored as the Globals' Java
 * userdata.
 */
package com.talvetra.wowos.base.mln.ud;

import android.content.Context;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.wowos.base.util.BaseDeviceUtils;

import j.j.h.e;

import org.luaj.vm2.Globals;

@LuaClass(isStatic = true)
public class UDAppInfo {

    public static final String LUA_CLASS_NAME = "AppInfo";

    @LuaBridge
    public static String appVersionName() {
        return BaseDeviceUtils.getVersionName();
    }

    @LuaBridge
    public static int appVersionCode() {
        return BaseDeviceUtils.getOutVersionCode();
    }

    @LuaBridge
    public static int appInnerVersionCode() {
        return BaseDeviceUtils.getInnerVersionCode();
    }

    @LuaBridge
    public static String deviceName() {
        return BaseDeviceUtils.getModle();
    }

    @LuaBridge
    public static String deviceBrand() {
        return BaseDeviceUtils.getBrand();
    }

    @LuaBridge
    public static String osVersionName() {
        return BaseDeviceUtils.getOSVersion();
    }

    @LuaBridge
    public static int sdkVersionCode() {
        return BaseDeviceUtils.getSDKVersion();
    }

    @LuaBridge
    public static String marketSource() {
        return BaseDeviceUtils.getMarketSource();
    }

    @LuaBridge
    public static String systemLanguage() {
        return BaseDeviceUtils.getSystemLanguage();
    }

    @LuaBridge
    public static String systemCountry() {
        return BaseDeviceUtils.getSystemCountry();
    }

    @LuaBridge
    public static int luaSDkVersionCode() {
        // This is a literal rather than a value read from the device, so it is the same on every
        // device and never changes at runtime.
        return 41;
    }

    @LuaBridge
    public static String luaSDkVersionName() {
        return "1.5.1";
    }

    public static Context getContext(Globals globals) {
        // When the Globals carry no userdata, the method returns null. Any userdata present must
        // be of type e, or the cast throws ClassCastException.
        e mInnerUDContext = (e) globals.getJavaUserdata();
        Context context = null;
        if (mInnerUDContext != null) {
            context = mInnerUDContext.a;
        }
        return context;
    }
}
