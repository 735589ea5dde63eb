/*
 * Wraps a UDGoto as Lua userdata and forwards Lua calls to it. go converts its first argument to a
 * string, or null if it is absent or not a string, and returns the boolean result to Lua. back
 * forwards with no arguments. The UDGoto is built from the inherited globals when Lua constructs
 * the object, and javaUserdata is cleared on garbage collection.
 */
package com.talvetra.wowos.base.mln.ud;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

@lua.bridge.apt.export.LuaExport
@com.talvetra.mls.annotation.CreatedByApt
public class UDGoto_udwrapper extends org.luaj.vm2.LuaUserdata {
	
	public UDGoto_udwrapper(Globals g, java.lang.Object o) {
		super(g, o);
	}
	
	@lua.bridge.apt.export.LuaExport
	public java.lang.String toString() {
		return String.valueOf(javaUserdata);
	}
	
	@lua.bridge.apt.export.LuaExport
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
		if (obj.getClass() != UDGoto_udwrapper.class) {
			return false;
		}
		if (javaUserdata != null) {
			return javaUserdata.equals(((org.luaj.vm2.LuaUserdata)obj).getJavaUserdata());
		} else if (((org.luaj.vm2.LuaUserdata)obj).getJavaUserdata() == null) {
			return true;
		}
		return false;
	}
	
	public  UDGoto getJavaUserdata() {
		return (UDGoto)javaUserdata;
	}
	
	public UDGoto_udwrapper(long len, LuaValue[] values) {
		super(len, values);
		javaUserdata = newUserdata(values);
	}
	
	@lua.bridge.apt.export.LuaExport
	public void __onLuaGc() {
		javaUserdata = null;
		super.__onLuaGc();
	}
	
	public Object newUserdata(LuaValue[] values) {
		return new UDGoto(globals);
	}
	
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] go(LuaValue[] values) {
		String arg1 = null;
        if (values.length > 0 && values[0].isString()) {
        	arg1  = values[0].toJavaString();
        }
		java.lang.Boolean bool = ((UDGoto)javaUserdata).go(arg1);
		// The primitive result is boxed into a Boolean and unboxed again here, then mapped to Lua
		// true or false as the single return value.
		return LuaValue.varargsOf(bool ? LuaValue.True(): LuaValue.False());
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] back(LuaValue[] values) {
		((UDGoto)javaUserdata).back();
		return null;
    }

    public static final String[] methods = {"go","back"};
}
