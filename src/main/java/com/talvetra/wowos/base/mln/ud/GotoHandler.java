/*
 * Routes a page-jump request from script code to the running application object, which performs
 * the navigation only when it implements IMLNApplication; otherwise the request is logged and
 * reported as failed.
 */
package com.talvetra.wowos.base.mln.ud;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.wowos.base.BaseApplication;
import com.talvetra.wowos.base.WowoKit;
import com.talvetra.wowos.base.mln.IMLNApplication;

public class GotoHandler
{
    public static boolean gotoPage(AppCompatActivity activity, String link)
    {
        BaseApplication instance = WowoKit.app;
        // WowoKit.app is read on every call, and any application that does not implement
        // IMLNApplication yields false.
        if (instance instanceof IMLNApplication)
        {
            return ((IMLNApplication) instance).gotoNativePage(activity, link);
        }
        else
        {
            Log.d("MLNGotoHandler","Application not support IMLNApplication");
        }
        return false;
    }
}
