/*
 * Declares two navigation hooks: opening a native page from a URL, and opening a Lua page with
 * intent extras and enter/exit animations.
 */
package com.talvetra.wowos.base.mln;

import android.content.Context;
import android.os.Bundle;

public interface IMLNApplication {

    /**
     * goto native page
     */
    public boolean gotoNativePage(Context context, String url);

    /**
     * open a lua page
     */
    public boolean openNewLuaPage(Context context, String url, Bundle intentExtras, int animIn, int animOut);
}
