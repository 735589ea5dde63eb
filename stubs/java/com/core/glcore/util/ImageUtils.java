// Stand-in for the camera SDK's image helper (com.core.glcore, part of the media SDK that can't be had
// here); only the call WeixinApi makes: a bitmap as PNG bytes for a share thumbnail.
package com.core.glcore.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
