/*
 * Lua userdata wrapper for UDAdminHttp that adds the globalHeaders, nativeToken and encrypted
 * exports to UDHttp_udwrapper. newUserdata is overridden so that the Lua-side constructor builds a
 * UDAdminHttp, and each export converts its argument and calls the matching setter.
 */
package com.talvetra.wowos.base.mln.ud;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.fun.ud.net.UDHttp_udwrapper;

import script.engine.core.wrapper.LuaParamConverter;

import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;

import lua.bridge.apt.export.LuaExport;

@CreatedByApt
@LuaExport
public class UDAdminHttp_udwrapper extends UDHttp_udwrapper
{
    /**
     * Lists only the exports declared in this class.
     */
    public static final String[] methods=new String[]{"globalHeaders","nativeToken","encrypted"};

    public UDAdminHttp_udwrapper(long globalsHandle, LuaValue[] __luaArgs__)
    {
        super(globalsHandle, __luaArgs__);
        // After the superclass constructor runs with the same arguments, newUserdata builds a
        // UDAdminHttp, which is stored as the wrapped object.
        this.javaUserdata = (UDAdminHttp)newUserdata(__luaArgs__);
    }

    public UDAdminHttp_udwrapper(Globals globals, Object userdata)
    {
        super(globals, userdata);
    }

    @Override
    public Object newUserdata(LuaValue[] __luaArgs__)
    {
        return new UDAdminHttp(globals, __luaArgs__);
    }

    @LuaExport
    public LuaValue[] globalHeaders(LuaValue[] __luaArgs__)
    {
        // A nil or missing argument gives null, which clears the global headers; any other value
        // is converted to a Map by LuaParamConverter.
        Map h = __luaArgs__.length > 0 && !__luaArgs__[0].isNil() ? (Map)LuaParamConverter.convert(__luaArgs__[0], Map.class) : null;
        ((UDAdminHttp)this.javaUserdata).globalHeaders(h);
        return null;
    }

    @LuaExport
    public LuaValue[] nativeToken(LuaValue[] __luaArgs__)
    {
        // toBoolean follows Lua truthiness, so only nil and false give false.
        boolean t=__luaArgs__[0].toBoolean();
        ((UDAdminHttp)this.javaUserdata).nativeToken(t);
        return null;
    }

    @LuaExport
    public LuaValue[] encrypted(LuaValue[] __luaArgs__)
    {
        boolean e=__luaArgs__[0].toBoolean();
        ((UDAdminHttp)this.javaUserdata).encrypted(e);
        return null;
    }

    @LuaExport
    public String toString()
    {
        return String.valueOf(this.javaUserdata);
    }

    public UDAdminHttp getJavaUserdata()
    {
        return (UDAdminHttp)this.javaUserdata;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        // An exact class match is required, so a plain UDHttp_udwrapper never equals this wrapper.
        if (obj.getClass() != UDAdminHttp_udwrapper.class)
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
        // Drops the wrapped UDAdminHttp before the superclass cleanup runs.
        this.javaUserdata = null;
        super.__onLuaGc();
    }
}
