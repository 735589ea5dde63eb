// Stand-in for the camera SDK's bitmap reader (com.core.glcore, part of the media SDK that can't be
// had here), which reads the images its camera saves; the images here are plain image files, so it
// decodes the file at the path (null when it isn't one).
package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapPrivateProtocolUtil {

    public static Bitmap getBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
