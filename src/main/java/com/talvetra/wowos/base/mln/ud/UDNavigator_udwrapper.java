/*
 * Exposes UDNavigator to Lua on top of SINavigator_udwrapper's userdata handling, adding the
 * gotoPage argument conversion. The first argument becomes a path string, the second a Map and the
 * third an int flags value. The object is created when Lua constructs it and released on garbage
 * collection.
 */
package com.talvetra.wowos.base.mln.ud;

import com.talvetra.mls.fun.lt.SINavigator_udwrapper;

import script.engine.core.wrapper.LuaParamConverter;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

@lua.bridge.apt.export.LuaExport
@com.talvetra.mls.annotation.CreatedByApt
public class UDNavigator_udwrapper extends SINavigator_udwrapper {
	
	public UDNavigator_udwrapper(Globals g, java.lang.Object o) {
		super(g, o);
	}
	
    @lua.bridge.apt.export.LuaExport
	@Override
	public java.lang.String toString() {
		return String.valueOf(javaUserdata);
	}
	
    @lua.bridge.apt.export.LuaExport
	@Override
	public boolean __onLuaEq(Object o) {
		return this.equals(o);
	}
	
	@java.lang.Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (obj.getClass() != UDNavigator_udwrapper.class) {
			return false;
		}
		if (javaUserdata != null) {
			return javaUserdata.equals(((org.luaj.vm2.LuaUserdata)obj).getJavaUserdata());
		} else if (((org.luaj.vm2.LuaUserdata)obj).getJavaUserdata() == null) {
			return true;
		}
		return false;
	}
	
	public UDNavigator getJavaUserdata() {
		return (UDNavigator)javaUserdata;
	}
	
	public UDNavigator_udwrapper(long len, LuaValue[] values) {
		super(len, values);
		javaUserdata = newUserdata(values);
	}
	
    @lua.bridge.apt.export.LuaExport
	@Override
	public void __onLuaGc() {
		javaUserdata = null;
		super.__onLuaGc();
	}
	
	public Object newUserdata(LuaValue[] values) {
		// Unlike the dialog wrappers, this passes the Lua constructor arguments on to UDNavigator.
		return new UDNavigator(globals,values);
	}
	
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] gotoPage(LuaValue[] values) {
		String arg1 = null;
        if (values.length > 0 && values[0].isString()) {
        	arg1  = values[0].toJavaString();
        }
		java.util.Map arg2 = null;
        // A nil or absent second argument leaves params null. Any other value is converted to a
        // Map by LuaParamConverter.
        if (values.length > 1 && !values[1].isNil()) {
        	arg2  = LuaParamConverter.convert(values[1], java.util.Map.class);
        }
		// A missing third argument is replaced with NIL before toInt. toInt returns 0 for nil, so
		// the flags default to 0.
		int arg3 = (values.length > 2 ? values[2] : LuaValue.NIL).toInt();
		((UDNavigator)javaUserdata).gotoPage(arg1, arg2, arg3);
		return null;
    }

    public static final String[] methods = {"gotoPage"};
}
