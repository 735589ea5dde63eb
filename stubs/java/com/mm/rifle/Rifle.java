// Stand-in for the maker's crash reporter (com.mm.rifle.Rifle, not served): reported exceptions are
// written to the log, nothing is uploaded.
package com.mm.rifle;

import android.util.Log;

public final class Rifle {
    private Rifle() {
    }

    public static void reportException(Throwable t) {
        Log.e("Rifle", "reported exception", t);
    }
}
