// Stand-in for Walle (com.meituan.android.walle, not served): reads the channel written into the
// APK signing block. An APK built here carries no channel block, so there is none to read.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** The channel of the installed APK, or null when it carries none. */
    public static String getChannel(Context context) {
        return null;
    }
}
