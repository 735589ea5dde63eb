/*
 * Decides from a path's extension alone, without opening the file, whether the path names an
 * image.
 */
package com.talvetra.wowos.base.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MediaFileUtils {

    /** Whether the path names an image file, judged by its extension. */
    public static boolean isImageFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // A path with no dot, or with a trailing dot as in "photo.", has no extension.
        if (dot < 0 || dot == path.length() - 1) {
            return false;
        }
        // Locale.US keeps lower-casing independent of the device language, so "IMG.JPG" gives
        // "jpg".
        String ext = path.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
            case "bmp":
            case "heic":
            case "heif":
                return true;
            default:
                // Other extensions are looked up in the platform MIME table and count only when
                // the type starts with image/.
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                return mime != null && mime.startsWith("image/");
        }
    }
}
