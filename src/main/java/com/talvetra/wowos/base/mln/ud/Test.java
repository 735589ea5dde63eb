/*
 * Declares a Lua-visible class registered as TestLua, with one int property and two bridged
 * methods whose bodies do nothing; Test_udwrapper creates it and calls into it.
 */
package com.talvetra.wowos.base.mln.ud;

import android.content.Context;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;

import script.engine.core.ContextHolder;
import script.engine.core.wrapper.callback.LuaCallback;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

@LuaClass
public class Test
{
    public static final String LUA_CLASS_NAME = "TestLua";

    @LuaBridge
    public int property;

    /**
     * Takes the Globals and the Lua construction arguments, as Test_udwrapper.newUserdata passes
     * them; both are ignored.
     */
    public Test(Globals globals, LuaValue[] initArgs)
    {

    }

    public Context getContext(Globals globals) {
        ContextHolder contextHolder = (ContextHolder) globals.getJavaUserdata();
        if (contextHolder != null)
            return contextHolder.context;
        return null;
    }

    @LuaBridge
    public void methodA()
    {
        return;
    }

    /**
     * Exposed to Lua as methodC rather than methodB.
     */
    @LuaBridge(alias = "methodC")
    public String[] methodB(int i, boolean b, String s, LuaCallback f, LuaValue l)
    {
        return null;
    }
}
