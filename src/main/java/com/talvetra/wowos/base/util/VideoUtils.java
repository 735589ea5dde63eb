/*
 * Reads a local video's metadata with MediaMetadataRetriever into a Video bean. It also copies a
 * video file to a destination and asks the media scanner to index it. Both methods report success
 * as a boolean and log exceptions through WowoLog instead of throwing. Numeric metadata goes
 * through parseInt and parseLong.
 */
package com.talvetra.wowos.base.util;

import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.talvetra.wowos.base.bean.network.Video;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Meta data of local videos, and saving a video into the gallery.
 */
public class VideoUtils {

    /**
     * Fills the video's meta data from its file: width and height as displayed (swapped for a
     * 90/270 rotation), rotate, length in ms, avgBitrate, frameRate and size. A missing or
     * unreadable file leaves the video unchanged and gives false.
     */
    public static boolean getVideoFixMetaInfo(Video video) {
        // Checking that the file exists first returns false before any retriever is created.
        if (video == null || TextUtils.isEmpty(video.getPath()) || !new File(video.getPath()).exists()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // For a 90 or 270 rotation the stored sizes are swapped, so a 1920x1080 stream with
            // rotation 90 is recorded as 1080 wide and 1920 high.
            if (rotate == 90 || rotate == 270) {
                int t = width;
                width = height;
                height = t;
            }
            video.setWidth(width);
            video.setHeight(height);
            video.setRotate(rotate);
            video.setLength(parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            video.setAvgBitrate(parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)));
            // When the capture frame rate is empty or does not parse, the video keeps whatever
            // frame rate it already had.
            String frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            if (!TextUtils.isEmpty(frameRate)) {
                try {
                    video.setFrameRate(Float.parseFloat(frameRate));
                } catch (NumberFormatException ignored) {
                }
            }
            // The file length in bytes is narrowed to an int.
            video.setSize((int) new File(video.getPath()).length());
            return true;
        } catch (Exception e) {
            WowoLog.e(e);
            return false;
        } finally {
            // The release runs on every path, and its own exception is ignored so it cannot
            // replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Copies the video to dest and tells the media scanner, so it shows in the gallery.
     */
    public static boolean saveVideoFileToGallery(File src, File dest) {
        if (src == null || !src.exists() || dest == null) {
            return false;
        }
        // Missing parent folders are created here. If that fails, the FileOutputStream below
        // throws, and the method returns false.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            WowoLog.e(e);
            return false;
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
        // Scanning needs a context. Without one the copy still counts as saved and true is
        // returned, but the gallery is not told.
        if (AppContext.getContext() != null) {
            // The MIME type is always video/mp4, whatever the file's real format.
            MediaScannerConnection.scanFile(AppContext.getContext(), new String[]{dest.getAbsolutePath()},
                    new String[]{"video/mp4"}, null);
        }
        return true;
    }

    /**
     * A missing, empty or non-numeric value gives 0, so absent metadata zeroes the field instead
     * of failing, and surrounding whitespace is trimmed first.
     */
    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Follows the same rule as parseInt, for long values such as the duration in milliseconds.
     */
    private static long parseLong(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
