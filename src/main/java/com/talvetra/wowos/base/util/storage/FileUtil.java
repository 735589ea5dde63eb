package com.talvetra.wowos.base.util.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.talvetra.wowos.base.objectbox.ObjectBox;
import com.talvetra.wowos.base.util.AppContext;
import com.talvetra.wowos.base.ui.city.StreamUtils;
import com.talvetra.wowos.base.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's folders (WowoDir under the app's storage root, per-user folders under users/{userId}),
 * folder sizes and deletion (cache clearing), and saving pictures.
 */
public class FileUtil {

    /** Where saved pictures go (the public Pictures folder). */
    public static String sdPicture = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wowo").getAbsolutePath();

    private static File getRoot() {
        Context context = AppContext.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root;
    }

    /**
     * The folder of dir; a per-user dir ("users/%s/...") is taken for the logged-in user, which
     * must exist. The folder is created when missing.
     */
    public static File getDir(WowoDir dir) {
        return getDir(dir, null, true);
    }

    public static File getDir(WowoDir dir, boolean create) {
        return getDir(dir, null, create);
    }

    public static File getDir(WowoDir dir, String sub) {
        return getDir(dir, sub, true);
    }

    public static File getDir(WowoDir dir, boolean create, String sub) {
        return getDir(dir, sub, create);
    }

    public static File getDir(WowoDir dir, String sub, boolean create) {
        String path = dir.address;
        if (path.contains("%s")) {
            String userId = ObjectBox.INSTANCE.tryGetCurrentUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalStateException("no logged-in user for " + path);
            }
            path = String.format(path, userId);
        }
        File file = new File(getRoot(), path);
        if (!TextUtils.isEmpty(sub)) {
            file = new File(file, sub);
        }
        if (create && !file.exists() && !file.mkdirs()) {
            throw new IllegalStateException("can't create " + file);
        }
        return file;
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** An existing, non-empty file. */
    public static boolean isFileValid(File file) {
        return file != null && file.exists() && file.isFile() && file.length() > 0;
    }

    public static boolean isDirValid(File dir) {
        return dir != null && dir.exists() && dir.isDirectory();
    }

    /** The total size in bytes of all files under the folder (0 when it is missing). */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteDir(File dir) {
        return deleteAllFiles(dir, true);
    }

    /** Deletes a file, or everything inside a folder (the folder stays). */
    public static boolean deleteAllFiles(File file) {
        return deleteAllFiles(file, false);
    }

    /**
     * Deletes a file, or everything inside a folder, and the folder itself when deleteSelf.
     */
    public static boolean deleteAllFiles(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteAllFiles(child, true);
            }
        }
        if (deleteSelf) {
            ok &= file.delete();
        }
        return ok;
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] stream2bytes(InputStream in) throws IOException {
        try {
            return StreamUtils.stream2byteArr(in);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /** Moves from onto to, replacing it. */
    public static void renameTo(File from, File to) throws IOException {
        if (to.exists() && !to.delete()) {
            throw new IOException("can't replace " + to);
        }
        if (from.renameTo(to)) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
        from.delete();
    }

    /** Writes the bitmap as a JPEG to path. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Saves the bitmap into the gallery folder, tells the media scanner, and returns the file's
     * path ("" when it could not be written).
     */
    public static String saveImageToCallery(Context context, Bitmap bitmap) {
        String name = "wowo_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        File file = new File(sdPicture, name);
        if (!saveBitmap(bitmap, file.getAbsolutePath())) {
            return "";
        }
        if (context != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                    new String[]{"image/jpeg"}, null);
        }
        return file.getAbsolutePath();
    }
}
