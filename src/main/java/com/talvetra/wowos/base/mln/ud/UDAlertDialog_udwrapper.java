/*
 * Adapts a UDAlertDialog to Lua as userdata. Each exported method reads positions from the Lua
 * argument array, converts them to Java strings, booleans or LuaCallback objects, and forwards
 * them to the dialog held in javaUserdata. The dialog comes either from the Lua-side constructor,
 * which builds it through newUserdata from the inherited globals, or from the (Globals, Object)
 * constructor. Equality, toString and garbage collection all work on javaUserdata, and every
 * forwarding method casts and dereferences it, so no call may follow __onLuaGc.
 */
package com.talvetra.wowos.base.mln.ud;

import script.engine.core.wrapper.LuaParamConverter;
import script.engine.core.wrapper.callback.LuaCallback;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

@lua.bridge.apt.export.LuaExport
@com.talvetra.mls.annotation.CreatedByApt
public class UDAlertDialog_udwrapper extends org.luaj.vm2.LuaUserdata {
	
	public UDAlertDialog_udwrapper(Globals g, java.lang.Object o) {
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
		// The exact class comparison, rather than instanceof, means a subclass instance never
		// equals this wrapper, even when it holds the same dialog.
		if (obj.getClass() != UDAlertDialog_udwrapper.class) {
			return false;
		}
		// Two wrappers are equal when their dialogs are equal, or when both hold null, for example
		// after both were garbage collected.
		if (javaUserdata != null) {
			return javaUserdata.equals(((org.luaj.vm2.LuaUserdata)obj).getJavaUserdata());
		} else if (((org.luaj.vm2.LuaUserdata)obj).getJavaUserdata() == null) {
			return true;
		}
		return false;
	}
	
	public  UDAlertDialog getJavaUserdata() {
		return (UDAlertDialog)javaUserdata;
	}
	
	public UDAlertDialog_udwrapper(long len, LuaValue[] values) {
		super(len, values);
		// The Lua constructor arguments reach newUserdata, which ignores them and builds the
		// dialog from the inherited globals field.
		javaUserdata = newUserdata(values);
	}
	
	@lua.bridge.apt.export.LuaExport
	public void __onLuaGc() {
		// Dropping the reference before delegating lets the dialog and its callbacks be collected
		// on the Java side.
		javaUserdata = null;
		super.__onLuaGc();
	}
	
	public Object newUserdata(LuaValue[] values) {
		return new UDAlertDialog(globals);
	}
	
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] setMessage(LuaValue[] values) {
		String arg1 = null;
        // A missing or non-string first argument, such as nil, a number or a table, leaves the
        // message null instead of being coerced. Every string parameter below follows the same
        // rule.
        if (values.length > 0 && values[0].isString()) {
        	arg1  = values[0].toJavaString();
        }
		((UDAlertDialog)javaUserdata).setMessage(arg1);
		return null;
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] setButtonLeft(LuaValue[] values) {
		String arg1 = null;
        if (values.length > 0 && values[0].isString()) {
        	arg1  = values[0].toJavaString();
        }
		LuaCallback arg2 = null;
        // Only a non-nil second argument is converted to a LuaCallback. If it is nil or absent, the
        // dialog receives null.
        if (values.length > 1 && !values[1].isNil()) {
        	arg2  = LuaParamConverter.convert(values[1], LuaCallback.class);
        }
		((UDAlertDialog)javaUserdata).setButtonLeft(arg1, arg2);
		return null;
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] setButtonRight(LuaValue[] values) {
		String arg1 = null;
        if (values.length > 0 && values[0].isString()) {
        	arg1  = values[0].toJavaString();
        }
		LuaCallback arg2 = null;
        if (values.length > 1 && !values[1].isNil()) {
        	arg2  = LuaParamConverter.convert(values[1], LuaCallback.class);
        }
		((UDAlertDialog)javaUserdata).setButtonRight(arg1, arg2);
		return null;
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] setButtonNeutral(LuaValue[] values) {
		String arg1 = null;
        if (values.length > 0 && values[0].isString()) {
        	arg1  = values[0].toJavaString();
        }
		LuaCallback arg2 = null;
        if (values.length > 1 && !values[1].isNil()) {
        	arg2  = LuaParamConverter.convert(values[1], LuaCallback.class);
        }
		((UDAlertDialog)javaUserdata).setButtonNeutral(arg1, arg2);
		return null;
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] cancelable(LuaValue[] values) {
		// This reads values[0] with no length check, so Lua must pass at least one argument.
		// toBoolean yields false only for nil and false.
		boolean arg1 = values[0].toBoolean();
		((UDAlertDialog)javaUserdata).cancelable(arg1);
		return null;
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] title(LuaValue[] values) {
		String arg1 = null;
        if (values.length > 0 && values[0].isString()) {
        	arg1  = values[0].toJavaString();
        }
		((UDAlertDialog)javaUserdata).title(arg1);
		return null;
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] show(LuaValue[] values) {
		((UDAlertDialog)javaUserdata).show();
		return null;
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] dismiss(LuaValue[] values) {
		((UDAlertDialog)javaUserdata).dismiss();
		return null;
    }
    @lua.bridge.apt.export.LuaExport
	public LuaValue[] cancleClick(LuaValue[] values) {
		LuaCallback arg1 = null;
        if (values.length > 0 && !values[0].isNil()) {
        	arg1  = LuaParamConverter.convert(values[0], LuaCallback.class);
        }
		((UDAlertDialog)javaUserdata).cancleClick(arg1);
		return null;
    }

    /**
     * These are the nine names Lua can call on this userdata, and each one matches an exported
     * method above.
     */
    public static final String[] methods = {"setMessage","setButtonLeft","setButtonRight","setButtonNeutral","cancelable","title","show","dismiss","cancleClick"};
}
