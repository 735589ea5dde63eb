/*
 * Wraps a Test instance as Lua userdata. The Lua-facing constructor creates the Test through
 * newUserdata, and each export casts javaUserdata back to Test, converts the Lua arguments and
 * converts any result back. Equality compares the wrapped objects, and Lua garbage collection
 * drops the reference before the superclass cleanup runs.
 */
package com.talvetra.wowos.base.mln.ud;

import com.talvetra.mls.annotation.CreatedByApt;

import script.engine.core.wrapper.LuaParamConverter;
import script.engine.core.wrapper.callback.LuaCallback;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaNumber;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

import lua.bridge.apt.convert.LuaTypeConverter;
import lua.bridge.apt.export.LuaExport;

@CreatedByApt
@LuaExport
public class Test_udwrapper extends LuaUserdata
{
    /**
     * These are the exported names: methodC is the alias for Test.methodB, and property serves as
     * both getter and setter.
     */
    public static final String[] methods=new String[]{"methodA","methodC","property"};

    public Test_udwrapper(long globalsHandle, LuaValue[] __luaArgs__)
    {
        super(globalsHandle, __luaArgs__);
        // For Lua-side construction, a Test is built from the same argument array and stored as
        // the wrapped object.
        this.javaUserdata = (Test)newUserdata(__luaArgs__);
    }

    public Test_udwrapper(Globals globals, Object userdata)
    {
        // Wraps an existing Java object directly, without calling newUserdata.
        super(globals, userdata);
    }

    public Object newUserdata(LuaValue[] __luaArgs__)
    {
        return new Test(globals, __luaArgs__);
    }

    @LuaExport
    public LuaValue[] methodA(LuaValue[] __luaArgs__)
    {
        ((Test)this.javaUserdata).methodA();
        return null;
    }

    @LuaExport
    public LuaValue[] methodC(LuaValue[] __luaArgs__)
    {
        // The first two arguments are read without length checks; s, func and v fall back to null
        // when missing, and s is also null for a non-string while func is also null for nil.
        int i=__luaArgs__[0].toInt();
        boolean b = __luaArgs__[1].toBoolean();
        String s = __luaArgs__.length > 2 && __luaArgs__[2].isString() ? __luaArgs__[2].toJavaString() : null;
        LuaCallback func = __luaArgs__.length > 3 && !__luaArgs__[3].isNil() ? (LuaCallback)LuaParamConverter.convert(__luaArgs__[3], LuaCallback.class) : null;
        LuaValue v = __luaArgs__.length > 4 ? __luaArgs__[ 4] : null;
        String[] ret0 = ((Test)this.javaUserdata).methodB(i,b,s,func,v);
        // The String[] result, null from the current body, is converted with
        // LuaTypeConverter.toLuaValue and returned as one Lua value.
        return LuaValue.varargsOf(LuaTypeConverter.toLuaValue(globals, ret0));
    }

    @LuaExport
    public LuaValue[] property(LuaValue[] __luaArgs__)
    {
        // With no arguments this reads the field and returns it as a Lua number; otherwise it
        // writes the first argument through toInt and returns nothing.
        if (__luaArgs__ == null || __luaArgs__.length == 0) {
            return LuaValue.varargsOf(LuaNumber.valueOf(((Test)this.javaUserdata).property));
        } else  {
            ((Test)this.javaUserdata).property = __luaArgs__[0].toInt();
            return null;
        }
    }

    @LuaExport
    public String toString()
    {
        return String.valueOf(this.javaUserdata);
    }

    public Test getJavaUserdata()
    {
        return (Test)this.javaUserdata;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        // An exact class match is required, so subclasses never compare equal.
        if (obj.getClass() != Test_udwrapper.class)
            return false;
        if (this.javaUserdata != null) {
            return this.javaUserdata.equals(((LuaUserdata)obj).getJavaUserdata());
        } else {
            return ((LuaUserdata)obj).getJavaUserdata() == null;
        }
    }

    @LuaExport
    public boolean __onLuaEq(Object obj)
    {
        return this.equals(obj);
    }

    @LuaExport
    public void __onLuaGc()
    {
        // Clearing the reference first lets the Test be collected even if this wrapper object is
        // still reachable.
        this.javaUserdata = null;
        super.__onLuaGc();
    }
}
