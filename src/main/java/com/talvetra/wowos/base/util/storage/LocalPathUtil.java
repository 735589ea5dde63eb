/*
 * Builds file paths for photos, videos, feature text, GIFs, music and other media under folders
 * named by WowoDir and resolved through FileUtil.getDir. Most methods catch exceptions and return
 * null, or an empty string for some String methods, when a folder cannot be obtained, so callers
 * must check the result. Photo and video folders get an empty .nomedia marker. File names come
 * from the current time, a counter or UniqueIDentity.nextId, and the returned media files
 * themselves are not created here.
 */
package com.talvetra.wowos.base.util.storage;

import android.text.TextUtils;

import com.talvetra.wowos.base.WowoKit;
import com.talvetra.wowos.base.util.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalPathUtil {

    /**
     * Names the photo after the current second. If that name exists, a counter is appended:
     * time.png exists, so time_1.png is tried, then time_2.png. Returns null when the photo folder
     * is unavailable.
     */
    public static String generatePhotoPath() {
        File dir = null;
        try {
            dir = FileUtil.getDir(WowoDir.imwowo_users_current_photo);
        } catch (Exception e) {
        }
        if (dir == null) {
            return null;
        }
        // An empty .nomedia marker keeps media scanners from indexing the folder; failure to
        // create it is ignored.
        File mediaDir = new File(dir, ".nomedia");
        if (!mediaDir.exists()) {
            try {
                mediaDir.createNewFile();
            } catch (IOException e) {
            }
        }
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
        File file = new File(dir, time + ".png");
        int i = 0;
        while (file.exists()) {
            file = new File(dir, time + "_" + (++i) + ".png");
        }
        return file.getAbsolutePath();
    }

    /**
     * 生成录制视频的路径
     */
    public static String generateVideoPath() {
        // Returns an empty string rather than null when the folder is missing, unlike
        // generatePhotoPath.
        File dir = getRecorderTempVideoDir();
        if (dir == null) {
            return "";
        }

        File mediaDir = new File(dir, ".nomedia");
        if (!mediaDir.exists()) {
            try {
                mediaDir.createNewFile();
            } catch (IOException e) {
            }
        }
        // Named by the millisecond clock with no existence check, so two calls in the same
        // millisecond return the same path.
        File file = new File(dir, System.currentTimeMillis() + ".mp4");
        return file.getAbsolutePath();
    }

    /**
     * Resolves subPath under the app's internal files folder and creates only its last level with
     * mkdir. Returns null if mkdir fails, for example because a regular file already sits at that
     * path, or if anything throws.
     */
    public static File getEmojiDir(String subPath) {
        File dir;
        try {
            dir = new File(WowoKit.INSTANCE.getapplicationContext().getFilesDir(), subPath);
            if (!dir.exists() || !dir.isDirectory()) {
                boolean success = dir.mkdir();
                if (!success) {
                    return null;
                }
            }
            return dir;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always the same file, features/feature.txt inside the moment video folder, so every call
     * returns one path.
     */
    public static String getFeatureDataPath() {
        File dir = null;
        try {
            dir = FileUtil.getDir(WowoDir.imwowo_users_current_momentvideo, "features");
        } catch (Exception e) {
        }
        if (dir == null) {
            return null;
        }

        File textFile = new File(dir, "feature.txt");
        return textFile.getAbsolutePath();
    }

    /**
     * Timestamped text file in the cache folder. The name joins the formatted time, the
     * millisecond clock and the angle, so angle 1.5 ends in _1.5.txt.
     */
    public static String getFeatureDataPath(float angle) {
        File dir = null;
        try {
            dir = FileUtil.getDir(WowoDir.imwowo_cache);
        } catch (Exception e) {
        }
        if (dir == null) {
            return null;
        }

        String time = new SimpleDateFormat("yyyy-MM-dd\u2014HH-mm-ss").format(new Date());
        File textFile = new File(dir, time + System.currentTimeMillis() + "_" + angle + ".txt");
        return textFile.getAbsolutePath();
    }

    public static File getFeedVideoCache() {
        try {
            return FileUtil.getDir(WowoDir.imwowo_users_current_video_cache, "feedVideo");
        } catch (Exception e) {
            return null;
        }
    }

    public static File getGifDir() {
        try {
            return FileUtil.getDir(WowoDir.imwowo_users_current_gif);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Named by the MD5 of the URL, so the same URL always maps to the same file. Returns null when
     * the hash is empty, the GIF folder is unavailable or anything throws.
     */
    public static File getGifFile(String url) {
        try {
            final String key = MD5Utils.getMD5(url);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            final File dir = getGifDir();
            if (dir == null) {
                return null;
            }
            return new File(dir, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static File getGifSignFile() {
        try {
            // Creates an empty sign marker in the GIF folder if it is absent, and returns null if
            // creation fails.
            File file = new File(getGifDir(), "sign");
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    public static File getMusicDir() {
        try {
            return FileUtil.getDir(WowoDir.imwowo_music);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The name is the time, then name, then ext joined with no separator, so ext is used as given:
     * name "song" with ext ".mp3" gives a name ending in song.mp3.
     */
    public static File getMusicPath(String name, String ext) {
        try {
            File dir = FileUtil.getDir(WowoDir.imwowo_music);
            String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
            return new File(dir, time + name + ext);
        } catch (Exception e) {
            return null;
        }
    }

    public static File getRecorderTempImageDir() {
        try {
            return FileUtil.getDir(WowoDir.imwowo_users_current_momentvideo, "tempImage");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 录制视频临时文件路径
     *
     * @return 录制视频临时文件路径
     */
    public static File getRecorderTempVideoDir() {
        try {
            return FileUtil.getDir(WowoDir.imwowo_users_current_momentvideo, "tempVideo");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The index follows the timestamp directly, so index 2 gives a name ending in 2.jpg; photos
     * for different indices taken in the same second stay distinct.
     */
    public static String getSignUpPhotoPath(int index) {
        File dir = null;
        try {
            dir = FileUtil.getDir(WowoDir.imwowo_users_sign_up_image);
        } catch (Exception e) {
        }
        if (dir == null) {
            return null;
        }

        File mediaDir = new File(dir, ".nomedia");
        if (!mediaDir.exists()) {
            try {
                mediaDir.createNewFile();
            } catch (IOException e) {
            }
        }
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
        File file = new File(dir, time + index + ".jpg");
        return file.getAbsolutePath();
    }

    public static File getStarDir(String filePath) {
        try {
            return FileUtil.getDir(WowoDir.imwowo_star, filePath, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an empty string when the temp image folder is missing or does not exist yet. Names
     * come from UniqueIDentity.nextId, whose counter makes them differ across calls within one
     * process.
     */
    public static String getStarSimilarOutPath() {
        File parentDir = getRecorderTempImageDir();
        if (parentDir != null && parentDir.exists()) {
            try {
                File mediaDir = new File(parentDir, ".nomedia");
                if (!mediaDir.exists()) {
                    mediaDir.createNewFile();
                }
            } catch (IOException e) {
            }
            File file = new File(parentDir, UniqueIDentity.nextId() + ".png");
            return file.getAbsolutePath();
        }
        return "";
    }

    public static File getStoryDir(String filePath) {
        try {
            return FileUtil.getDir(WowoDir.imwowo_users_current_downloaded_story, filePath);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same unique-id naming as getStarSimilarOutPath, but with .jpg and without creating
     * a .nomedia marker.
     */
    public static String getTempImagePath() {
        File dir = getRecorderTempImageDir();
        if (dir == null || TextUtils.isEmpty(dir.getAbsolutePath())) {
            return "";
        }
        return dir.getAbsolutePath() + File.separator + UniqueIDentity.nextId() + ".jpg";
    }

    /**
     * The name is fixed as share plus name plus .png, so repeat calls with the same name return
     * the same path, and writing there replaces the earlier file.
     */
    public static String sharePhotoPath(String name) {
        File dir = null;
        try {
            dir = FileUtil.getDir(WowoDir.imwowo_users_current_photo);
        } catch (Exception e) {
        }
        if (dir == null) {
            return null;
        }
        File mediaDir = new File(dir, ".nomedia");
        if (!mediaDir.exists()) {
            try {
                mediaDir.createNewFile();
            } catch (IOException e) {
            }
        }
        return new File(dir, "share" + name + ".png").getAbsolutePath();
    }
}
