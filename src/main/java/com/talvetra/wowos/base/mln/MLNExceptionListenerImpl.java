/*
 * Exception listener that logs every uncaught exception under the "MLN Exception" tag and returns
 * true, whatever its origin.
 */
package com.talvetra.wowos.base.mln;

import com.talvetra.wowos.base.util.WowoLog;

import j.j.h.b;

import org.luaj.vm2.Globals;

public class MLNExceptionListenerImpl implements b.b_2 {

    @Override
    public boolean onUncatch(boolean fromRemote, Globals globals, Throwable throwable) {
        WowoLog.e("MLN Exception", throwable);
        return true;
    }
}
