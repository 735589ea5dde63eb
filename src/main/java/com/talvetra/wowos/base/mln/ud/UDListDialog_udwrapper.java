/*
 * Wraps a UDListDialog as Lua userdata and converts each call's arguments before forwarding them.
 * menu turns a Lua table into a String array, the click methods turn functions into LuaCallback
 * objects, and onItemClickWithIndex pairs a numeric index with a callback. The dialog is created
 * from the inherited globals when Lua constructs the object and is released on garbage collection.
 * Equality compares the wrapped dialogs.
 */
package com.talvetra.wowos.base.mln.ud;

import script.engine.core.wrapper.LuaParamConverter;
import script.engine.core.wrapper.callback.LuaCallback;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

import lua.bridge.apt.convert.LuaTypeConverter;

@lua.bridge.apt.export.LuaExport
@com.talvetra.mls.annotation.CreatedByApt
public class UDListDialog_udwrapper extends org.luaj.vm2.LuaUserdata {
    public UDListDialog_udwrapper(Globals g, java.lang.Object o) {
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

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Because the class check is exact, a subclass wrapper holding the same dialog is still
        // unequal.
        if (obj.getClass() != UDListDialog_udwrapper.class) {
            return false;
        }
        if (javaUserdata != null) {
            return javaUserdata.equals(((org.luaj.vm2.LuaUserdata)obj).getJavaUserdata());
        } else if (((org.luaj.vm2.LuaUserdata)obj).getJavaUserdata() == null) {
            return true;
        }
        return false;
    }

    public UDListDialog getJavaUserdata() {
        return (UDListDialog)javaUserdata;
    }

    public UDListDialog_udwrapper(long len, LuaValue[] values) {
        super(len, values);
        javaUserdata = newUserdata(values);
    }

    @lua.bridge.apt.export.LuaExport
    @Override
    public void __onLuaGc() {
        // Clearing the reference lets the dialog and its registered callbacks be collected. The
        // forwarding methods dereference javaUserdata, so they must not run after this.
        javaUserdata = null;
        super.__onLuaGc();
    }

    public Object newUserdata(LuaValue[] values) {
        return new UDListDialog(globals);
    }

    @lua.bridge.apt.export.LuaExport
    public LuaValue[] menu(LuaValue[] values) {
        // An absent or non-table first argument is handed to LuaTypeConverter.toArray as null, and
        // the result is cast to String[].
        String[] arg1 = (String[]) LuaTypeConverter.toArray(values.length > 0 && values[0].isTable() ? values[0].toLuaTable() : null,
                String.class);
        ((UDListDialog) javaUserdata).menu(arg1);
        return null;
    }

    @lua.bridge.apt.export.LuaExport
    public LuaValue[] show(LuaValue[] values) {
        ((UDListDialog) javaUserdata).show();
        return null;
    }

    @lua.bridge.apt.export.LuaExport
    public LuaValue[] onItemClickWithIndex(LuaValue[] values) {
        // The index is read with no length check, so at least one argument is required. toInt
        // turns a Lua number such as 1.0 into 1, and the callback fires only if this equals the
        // position the bottom dialog reports on click.
        int index = values[0].toInt();
        LuaCallback arg2 = null;
        // Only a non-nil second argument becomes a LuaCallback. Otherwise the index is registered
        // with null, which disables that index's callback.
        if (values.length > 1 && !values[1].isNil()) {
            arg2 = LuaParamConverter.convert(values[1], LuaCallback.class);
        }
        ((UDListDialog) javaUserdata)
                .onItemClickWithIndex(index, arg2);
        return null;
    }

    @lua.bridge.apt.export.LuaExport
    public LuaValue[] itemClick(LuaValue[] values) {
        LuaCallback arg1 = null;
        // A nil or absent argument stores null, which clears any general item callback set before.
        if (values.length > 0 && !values[0].isNil()) {
            arg1 = LuaParamConverter.convert(values[0], LuaCallback.class);
        }
        ((UDListDialog) javaUserdata).itemClick(arg1);
        return null;
    }

    @lua.bridge.apt.export.LuaExport
    public LuaValue[] cancleClick(LuaValue[] values) {
        LuaCallback arg1 = null;
        if (values.length > 0 && !values[0].isNil()) {
            arg1 = LuaParamConverter.convert(values[0], LuaCallback.class);
        }
        ((UDListDialog) javaUserdata).cancleClick(arg1);
        return null;
    }

    /**
     * These are the five names Lua can call on a ListDialog instance.
     */
    public static final String[] methods = {"itemClick","cancleClick","menu","show","onItemClickWithIndex"};
}
