// Stand-in for the camera SDK's bitmap reader (com.core.glcore): decodes the file at the path, or null.
package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapPrivateProtocolUtil {
    public static Bitmap getBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
