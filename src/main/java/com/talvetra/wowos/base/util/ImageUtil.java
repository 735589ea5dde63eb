/*
 * Decodes, samples, rotates, crops, scales and saves Android bitmaps, and finds the newest camera
 * or screenshot image through the media store. Sampled decoding takes two passes: a bounds-only
 * decode fills outWidth/outHeight, a sample size is picked from them, and then the real decode
 * runs. EXIF orientation is read from the source file and baked into the pixels, so returned
 * bitmaps are upright. The saveBitmap overloads all end in the File/format version. Every method
 * is static and no state is kept.
 */
package com.talvetra.wowos.base.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageUtil {

    /**
     * Encodes as PNG, which is lossless, so quality 100 does not change the bytes. A null bitmap
     * gives null, not an exception.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(CompressFormat.PNG, 100, baos);
            return baos.toByteArray();
        }
    }

    /**
     * Expects options already filled by a bounds-only decode. It doubles the sample size while
     * both halved sides still reach the request, so the result is a power of two that keeps the
     * decode at least reqWidth by reqHeight. Example: 4000x3000 with a 1000x1000 request gives
     * halves 2000 and 1500. At 1 both pass, so the size becomes 2; then 1500/2 = 750 fails, and 2
     * is returned.
     */
    public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            for (int halfWidth = width / 2; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {
                ;
            }
        }
        return inSampleSize;
    }

    /**
     * Writes a sampled, upright copy of orin to destPath in the given format, creating missing
     * parent folders first, and leaves orin unchanged. The stream is flushed and closed even when
     * decoding throws, and errors reach the caller.
     */
    public static File compressImage(File orin, int width, int height, CompressFormat format, int quality, String destPath) throws IOException {
        File indexFile = new File(destPath);
        File tempFile = indexFile.getParentFile();
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }

        FileOutputStream out = null;

        File result;
        try {
            out = new FileOutputStream(destPath);
            decodeSampledBitmapFromFile(orin, width, height).compress(format, quality, out);
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }

        }

        result = new File(destPath);
        return result;
    }

    /**
     * Decodes at full size, then rotates by the EXIF orientation: 6, 3 and 8 are the ExifInterface
     * codes for 90, 180 and 270 degrees. Any other value, including a missing tag read as 0,
     * returns the bitmap without making a copy.
     */
    public static Bitmap decodeBitmapFromFile(File bitmap) throws IOException {
        Options options = new Options();
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(bitmap.getAbsolutePath(), options);

        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(bitmap.getAbsolutePath(), options);

        ExifInterface exif = new ExifInterface(bitmap.getAbsolutePath());
        int orientation = exif.getAttributeInt("Orientation", 0);
        Matrix matrix = new Matrix();
        if (orientation == 6) {
            matrix.postRotate(90.0F);
        } else if (orientation == 3) {
            matrix.postRotate(180.0F);
        } else if (orientation == 8) {
            matrix.postRotate(270.0F);
        } else {
            return bm;
        }

        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return bm;
    }

    /**
     * Same rotation rule as decodeBitmapFromFile, but the decode is sampled through
     * calculateInSampleSize. createBitmap runs here even when the matrix is unrotated.
     */
    public static Bitmap decodeSampledBitmapFromFile(File bitmap, int reqWidth, int reqHeight) throws IOException {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmap.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(bitmap.getAbsolutePath(), options);
        ExifInterface exif = new ExifInterface(bitmap.getAbsolutePath());
        int orientation = exif.getAttributeInt("Orientation", 0);
        Matrix matrix = new Matrix();
        if (orientation == 6) {
            matrix.postRotate(90.0F);
        } else if (orientation == 3) {
            matrix.postRotate(180.0F);
        } else if (orientation == 8) {
            matrix.postRotate(270.0F);
        }

        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return bm;
    }

    /**
     * Copies the raw pixel memory, rowBytes times height bytes, in the bitmap's own config layout.
     * A null bitmap throws IllegalArgumentException; a failed copy is logged and returns null.
     */
    public static byte[] getArgbByte(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("the bitmapInfo is null");
        } else {
            byte[] bytes = null;

            try {
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
                bitmap.copyPixelsToBuffer(buffer);
                bytes = buffer.array();
            } catch (Exception ex) {
                WowoLog.e(ex);
            }

            return bytes;
        }
    }

    /**
     * Returns the String hash of the lowercased path as text. getLatestPhoto uses it as the
     * bucket_id filter, so it has to match the id the media store holds for that folder.
     */
    public static String getBucketId(String path) {
        return String.valueOf(path.toLowerCase().hashCode());
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees. A missing tag, a mirrored orientation
     * or any read error gives 0.
     */
    public static int getImageOrientation(String path) {
        try {
            ExifInterface e = new ExifInterface(path);
            int orientation = e.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    return 0;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Returns {width, height} as displayed: for 90 or 270 degrees the stored sides are swapped, so
     * a 4000x3000 file tagged 90 gives {3000, 4000}. No pixels are decoded.
     */
    public static int[] getImageWidthHeight(String path) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int orientation = getImageOrientation(path);
        return orientation != 90 && orientation != 270 ? new int[]{options.outWidth, options.outHeight} : new int[]{options.outHeight, options.outWidth};
    }

    // 返回相机与截图目录中最新的一张图片(修改时间, 路径)
    public static Pair<Long, String> getLatestPhoto(Context context) {
        String cameraPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
        String screenshotsPath = getScreenshotsPath();
        String cameraBucketId = getBucketId(cameraPath);
        String screenshotsBucketId = getBucketId(screenshotsPath);
        String[] PROJECTION = new String[]{"_data", "date_modified"};
        String[] arg_camera = new String[]{cameraBucketId};
        String[] arg_screenshots = new String[]{screenshotsBucketId};
        Pair cameraPair = null;
        Pair screenshotsPair = null;
        // Sorting by date_modified descending makes the first row the newest image in the bucket.
        // An empty bucket leaves the pair null.
        Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, PROJECTION, "bucket_id = ?", arg_camera, "date_modified DESC");
        if (cursor.moveToFirst()) {
            long cameraDate = cursor.getLong(cursor.getColumnIndex("date_modified"));
            String cameraData = cursor.getString(cursor.getColumnIndex("_data"));
            cameraPair = new Pair(Long.valueOf(cameraDate), cameraData);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, PROJECTION, "bucket_id = ?", arg_screenshots, "date_modified DESC");
        if (cursor.moveToFirst()) {
            long screenshotsDate = cursor.getLong(cursor.getColumnIndex("date_modified"));
            String screenshotsData = cursor.getString(cursor.getColumnIndex("_data"));
            screenshotsPair = new Pair(Long.valueOf(screenshotsDate), screenshotsData);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        // Picks the later modification time, and on a tie the screenshot wins because the
        // comparison is strict. Null comes back only when both buckets are empty.
        if (cameraPair != null && screenshotsPair != null) {
            return ((Long) cameraPair.first).longValue() > ((Long) screenshotsPair.first).longValue() ? cameraPair : screenshotsPair;
        } else if (cameraPair != null && screenshotsPair == null) {
            return cameraPair;
        } else {
            return cameraPair == null && screenshotsPair != null ? screenshotsPair : null;
        }
    }

    public static String getScreenshotsPath() {
        String screenshotsPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots";
        return !(new File(screenshotsPath)).exists() ? Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots" : screenshotsPath;
    }

    /**
     * Writes a 150x150 centre crop of cover as JPEG quality 85 beside the source, with an
     * underscore added to the name (photo.jpg becomes photo.jpg_), and returns that file. Any
     * Throwable, including a failed decode, returns null.
     */
    public static File getSquareImageFile(File cover) {
        try {
            File e = null;
            Options options = new Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cover.getPath(), options);
            Bitmap bit = BitmapFactory.decodeFile(cover.getPath());
            Bitmap bammp = getSquaredBitmap(bit, 150.0F, true);
            e = new File(cover.getParent(), cover.getName() + "_");
            FileOutputStream out = new FileOutputStream(e);
            try {
                bammp.compress(CompressFormat.JPEG, 85, out);
                bammp.recycle();
            } finally {
                IOUtils.closeQuietly(out);
            }
            return e;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Crops the largest centred square and scales it to pixels per side. Example: 400x300 with
     * pixels 150 gives min 300, left 50, top 0 and factor 0.5, so the result is 150x150. The
     * source is recycled only if createBitmap returned a different object, because recycling a
     * returned source would destroy the result.
     */
    public static Bitmap getSquaredBitmap(Bitmap bitmap, float pixels, boolean isRecycle) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int min = width > height ? height : width;
            int left = (width - min) / 2;
            int top = (height - min) / 2;
            Matrix m = new Matrix();
            float factor = pixels / (float) min;
            m.setScale(factor, factor);
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, left, top, min, min, m, true);
            if (bitmap2.hashCode() != bitmap.hashCode() && isRecycle) {
                bitmap.recycle();
            }

            return bitmap2;
        } else {
            return null;
        }
    }

    /**
     * Returns true when both displayed sides are at least size, inclusive. An empty path returns
     * false.
     */
    public static boolean isImageWidthHeightLargeThan(String path, int size) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        int[] widthHeight = getImageWidthHeight(path);
        return widthHeight[0] >= size && widthHeight[1] >= size;
    }

    /**
     * Fits the image inside the max box while keeping its aspect ratio, then applies EXIF
     * rotation. The limits are compared with the stored sides before rotation, so a file tagged 90
     * degrees is fitted to the box turned on its side.
     */
    public static Bitmap loadResizedImage(File imageFile, int maxWidthPixels, int maxHeightPixels) {
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);

        int src;
        // Finds the smallest whole divisor that fits both limits, which need not be a power of
        // two. Example: 4000x3000 into 1080x1080 stops at 4 (1000x750). It then steps back to 3,
        // so at least one side still exceeds its limit and the exact scale below does the rest.
        for (src = 1; opts.outWidth / src > maxWidthPixels || opts.outHeight / src > maxHeightPixels; ++src) {
            ;
        }

        Bitmap bitmap;
        if (src > 1) {
            --src;
            opts = new Options();
            opts.inSampleSize = src;
            opts.inPreferredConfig = Config.ARGB_8888;
            opts.inPurgeable = true;
            Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
            if (bmp == null) {
                return null;
            }
            src = bmp.getWidth();
            int dest = bmp.getHeight();

            double desiredScale = 0.0D;
            // Scales by the side that overflows more, so both sides end inside the box. In the
            // example the width wins and the result is 1080 by about 810.
            if ((double) src / (double) maxWidthPixels < (double) dest / (double) maxHeightPixels) {
                desiredScale = (double) maxHeightPixels / (double) dest;
            } else {
                desiredScale = (double) maxWidthPixels / (double) src;
            }

            bitmap = Bitmap.createScaledBitmap(bmp, Math.round((float) ((double) src * desiredScale)), Math.round((float) ((double) dest * desiredScale)), true);
            bmp.recycle();
            System.gc();
        } else {
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }

        return rotateImage(bitmap, imageFile);
    }

    /**
     * Returns bmp itself when the file has no rotation or rotating fails. Otherwise it returns a
     * rotated copy and recycles bmp, so callers must drop their reference to the input.
     */
    public static Bitmap rotateImage(Bitmap bmp, File file) {
        if (bmp == null) {
            return null;
        } else {
            Bitmap newBmp = null;

            try {
                int e = getImageOrientation(file.getAbsolutePath());
                if (e == 0) {
                    return bmp;
                }

                Matrix m = new Matrix();
                m.postRotate((float) e);
                newBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            } catch (Exception ex) {
                return bmp;
            }

            try {
                bmp.recycle();
            } catch (Exception ignored) {
                ;
            }

            return newBmp;
        }
    }

    public static boolean saveBitmap(Bitmap bm, String filePath, int quality) {
        return saveBitmap(bm, filePath, CompressFormat.JPEG, quality);
    }

    public static Bitmap zoomBitmap(Bitmap bm, int newWidth, int newHeight) {
        return zoomBitmap(bm, newWidth, newHeight, 0);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        return saveBitmap(bitmap, file, CompressFormat.JPEG, quality);
    }

    // 旋转并缩放到指定宽高
    public static Bitmap zoomBitmap(Bitmap bitmap, int newWidth, int newHeight, int degrees) {
        if (null == bitmap) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // The rotation is set first and the scale is added after it, so the scale acts on the
            // rotated axes. Example: 200x100 at 90 degrees to 50x100 gives factors 50/100 and
            // 100/200, both 0.5, and a 50x100 result.
            matrix.setRotate(degrees);
            boolean swapped = Math.abs(degrees % 180) == 90;
            float scaleWidth = ((float) newWidth) / (swapped ? height : width);
            float scaleHeight = ((float) newHeight) / (swapped ? width : height);
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
    }

    /**
     * Creates the file if it is missing, then delegates. An empty path, a failed create or an
     * IOException returns false.
     */
    public static boolean saveBitmap(Bitmap bm, String filePath, CompressFormat format, int quality) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            File f = new File(filePath);

            try {
                if (f.exists() || f.createNewFile()) {
                    boolean e = saveBitmap(bm, f, format, quality);
                    return e;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            return false;
        }
    }

    /**
     * Returns what compress reports. A null bitmap or any stream error is caught and gives false,
     * and the stream is closed on every path.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, CompressFormat format, int quality) {
        if (file == null) {
            return false;
        } else {
            if (quality <= 0) {
                quality = 85;
            }

            FileOutputStream fOut = null;

            boolean e;
            try {
                fOut = new FileOutputStream(file);
                if (bitmap.compress(format, quality, fOut)) {
                    e = true;
                    return e;
                }

                e = false;
            } catch (Exception ex) {
                return false;
            } finally {
                IOUtils.closeQuietly(fOut);
            }

            return e;
        }
    }

    // 按比例缩放图片
    public static Bitmap zoomBitmap(Bitmap bitmap, float scale) {
        if (null == bitmap) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
    }
}
