/*
 * Backs the Lua ListDialog. Lua sets the item labels with menu and registers callbacks, then show
 * opens a bottom dialog listing those labels. Clicks come back from WCommonBottomDialog through
 * the listener built in the constructor. That listener reads the callback fields only at click
 * time, so callbacks registered after construction, even after show, still fire. Cancellation
 * reaches mOnCancle by two routes: the listener's cancleClick and the dialog's cancel listener.
 */
package com.talvetra.wowos.base.mln.ud;

import android.content.Context;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.wowos.base.ui.CommonDialogClickListener;
import com.talvetra.wowos.base.ui.WCommonBottomDialog;
import com.talvetra.wowos.base.util.WowoLog;

import script.engine.core.wrapper.callback.LuaCallback;
import j.j.h.e;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.luaj.vm2.Globals;

@LuaClass
public class UDListDialog {
    public static final String LUA_CLASS_NAME = "ListDialog";

    public WCommonBottomDialog mRealDialog;
    public Globals mGlobals;
    public LuaCallback mOnItemClick;
    public LuaCallback mOnCancle;
    /**
     * Holds per-position callbacks keyed by the index the dialog reports. An entry mapped to null
     * is skipped at click time.
     */
    public Map<Integer, LuaCallback> mOnItemClickCallbackByIndex = new HashMap<>();
    public String[] mMenu;

    public UDListDialog(Globals globals) {
        mGlobals = globals;

        mRealDialog = new WCommonBottomDialog(getContext(globals), new CommonDialogClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // The index-specific callback runs first and the general one second. For a click
                // at position 2 with both registered, each is called with 2.
                LuaCallback callback = mOnItemClickCallbackByIndex.get(position);
                if (callback != null) {
                    callback.call(position);
                }

                if (mOnItemClick != null) {
                    UDListDialog.this.mOnItemClick.call(position);
                }
            }

            @Override
            public void cancleClick() {
                if (mOnCancle != null) {
                    mOnCancle.call();
                }
            }
        }, true);

        // This is the second route to mOnCancle, for cancellation signalled through the dialog's
        // OnCancelListener rather than through the listener's cancleClick.
        mRealDialog.setOnCancelListener((d) -> {
            if (mOnCancle != null) {
                mOnCancle.call();
            }
        });
    }

    @LuaBridge
    public void menu(String[] p) {
        mMenu = p;
    }

    @LuaBridge
    public void itemClick(LuaCallback callback) {
        this.mOnItemClick = callback;
    }

    @LuaBridge
    public void onItemClickWithIndex(int index, LuaCallback callback) {
        mOnItemClickCallbackByIndex.put(index, callback);
    }

    @LuaBridge
    public void cancleClick(LuaCallback callback) {
        this.mOnCancle = callback;
    }

    @LuaBridge
    public void show() {
        // A null or empty menu is logged and the method returns early, so an empty list is never
        // displayed.
        if (mMenu == null || mMenu.length == 0) {
            WowoLog.d("dialog show failed, menu text array is empty");
            return;
        }

        mRealDialog.showDialog(Arrays.asList(mMenu));
    }

    public Context getContext(Globals globals) {
        e mInnerUDContext = (e) globals.getJavaUserdata();
        Context context = null;
        if (mInnerUDContext != null) {
            context = mInnerUDContext.a;
        }
        return context;
    }
}
