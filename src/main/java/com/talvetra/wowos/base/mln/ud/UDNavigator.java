/*
 * A Lua navigator that opens page paths as new Lua pages. The exported gotoPage passes its
 * arguments to SINavigator unchanged. The three-argument internalGotoPage drops the flags and
 * delegates to the four-argument form, with enter animation 0 and pop-exit animation -1. The
 * four-argument form opens a page only when the application implements IMLNApplication, an
 * activity is available and the globals carry context userdata.
 */
package com.talvetra.wowos.base.mln.ud;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.fun.lt.SINavigator;
import com.talvetra.wowos.base.WowoKit;
import com.talvetra.wowos.base.mln.IMLNApplication;

import j.j.h.e;

import java.io.File;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

@LuaClass
public class UDNavigator extends SINavigator {

    public UDNavigator(Globals globals, LuaValue[] initParams) {
        super(globals, initParams);
    }

    public static final String LUA_CLASS_NAME = "WNavigator";

    @LuaBridge
    @Override
    public void gotoPage(String path, Map params, int flags) {
        super.gotoPage(path, params, flags);
    }

    @Override
    public void internalGotoPage(String path, Bundle bundle, int flags) {
        // The flags value is not used, so callers cannot influence animations through it.
        this.internalGotoPage(path, bundle, 0, -1);
    }

    @Override
    public void internalGotoPage(String path, Bundle bundle, int enterAni, int popExitAni) {
        if (WowoKit.app instanceof IMLNApplication) {
            Activity activity = getActivity();
            if (activity != null) {
                e mInnerUDContext = (e) globals.getJavaUserdata();
                if (mInnerUDContext == null) {
                    return;
                }
                // The path is resolved relative to the e_3 value of the context userdata, so
                // "detail.lua" under "/data/scripts" becomes "/data/scripts/detail.lua", and that
                // absolute path is what gets opened.
                File file = new File(mInnerUDContext.e_3, path);
                ((IMLNApplication) WowoKit.app).openNewLuaPage(activity, file.getAbsolutePath(), bundle, enterAni, popExitAni);
            } else {
                Log.d("MLNUDNavigator", "internalGotoPage error -1");
            }
        } else {
            Log.d("MLNUDNavigator", "Application not support IMLNApplication");
        }
    }
}
