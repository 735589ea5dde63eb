/*
 * Exposes an MAlertDialog to Lua as AlertDialog. The constructor builds the dialog from the
 * Context held by the script's Globals; Lua calls then set the title, message, cancelability and
 * up to three buttons, and show and dismiss control its display. Button and cancel callbacks are
 * Lua functions called with no arguments.
 */
package com.talvetra.wowos.base.mln.ud;

import android.content.Context;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.wowos.base.ui.dialog.MAlertDialog;

import script.engine.core.ContextHolder;
import script.engine.core.wrapper.callback.LuaCallback;

import java.util.HashMap;
import java.util.Map;

import org.luaj.vm2.Globals;

@LuaClass
public class UDAlertDialog
{

    public static final String LUA_CLASS_NAME = "AlertDialog";
    public Globals mGlobals;
    public MAlertDialog mRealDialog;
    public String[] mMenu;
    public LuaCallback mOnItemClick;
    /**
     * Read when the dialog is cancelled rather than at setup, so cancleClick can be called before
     * or after show.
     */
    public LuaCallback mOnCancle;
    public Map<Integer, LuaCallback> mOnItemClickCallbackByIndex=new HashMap<>();

    public UDAlertDialog(Globals g)
    {
        mGlobals = g;
        mRealDialog = new MAlertDialog(getContext(mGlobals),true);

        // The listener reads mOnCancle at cancel time, so the most recent cancleClick callback is
        // the one called, and nothing is called if none was set.
        mRealDialog.setOnCancelListener(dialog -> {
            if (mOnCancle != null)
            {
                mOnCancle.call(new Object[0]);
            }
        });
    }

    public Context getContext(Globals g)
    {
        // The Globals' Java userdata is expected to be a ContextHolder; if there is none, null is
        // returned and passed on to MAlertDialog.
        ContextHolder contextHolder = (ContextHolder) g.getJavaUserdata();
        if (contextHolder != null)
        {
            return contextHolder.context;
        }
        return null;
    }

    @LuaBridge
    public void title(String title)
    {
        mRealDialog.setTitle(title);
    }

    @LuaBridge
    public void cancelable(boolean cancelble)
    {
        mRealDialog.setCancelable(cancelble);
    }

    @LuaBridge
    public void setMessage(String msg)
    {
        mRealDialog.setMessage(msg);
    }


    @LuaBridge
    public void setButtonLeft(String text, LuaCallback callback)
    {
        // Each setButton call registers a click handler for its slot; the handler first calls
        // VdsAgent.lambdaOnDialogClick, then the Lua callback if one was given.
        mRealDialog.setButton(MAlertDialog.INDEX_LEFT, text, (dialog, which) -> {
            VdsAgent.lambdaOnDialogClick(dialog, which);
            if (callback != null)
            {
                callback.call(new Object[0]);
            }
        });
    }


    @LuaBridge
    public void setButtonNeutral(String text, LuaCallback callback)
    {
        // Uses the same pattern as setButtonLeft, in the INDEX_THIRD slot.
        mRealDialog.setButton(MAlertDialog.INDEX_THIRD, text, (dialog, which) -> {
            VdsAgent.lambdaOnDialogClick(dialog, which);
            if (callback != null)
            {
                callback.call(new Object[0]);
            }
        });
    }


    @LuaBridge
    public void setButtonRight(String text, LuaCallback callback)
    {
        // Uses the same pattern again, in the INDEX_RIGHT slot.
        mRealDialog.setButton(MAlertDialog.INDEX_RIGHT, text, (dialog, which) -> {
            VdsAgent.lambdaOnDialogClick(dialog, which);
            if (callback != null)
            {
                callback.call(new Object[0]);
            }
        });
    }


    @LuaBridge
    public void cancleClick(LuaCallback callback)
    {
        // Only stores the callback; the listener set in the constructor calls it on cancel.
        this.mOnCancle = callback;
    }

    @LuaBridge
    public void show()
    {
        mRealDialog.show();
    }


    @LuaBridge
    public void dismiss()
    {
        mRealDialog.dismiss();
    }

}
