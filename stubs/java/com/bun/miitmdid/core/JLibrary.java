// Stand-in for the MSA OAID SDK's loader (com.bun.miitmdid), which needs the vendor's native library.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
