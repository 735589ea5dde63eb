/*
 * Converts string maps to and from JSON with Gson, and picks the recent log files from a
 * directory. listXlogFiles delegates to listRecentXlogFiles, which keeps files named
 * "<prefix>_yyyyMMdd….xlog". It drops any file dated before seven days ago or with an unreadable
 * date, then sorts the rest with XlogFileComparator by date and then by sequence number. The MD5
 * digest is created in a static initializer, so a missing MD5 provider makes the class fail to
 * initialize.
 */
package com.galravan.photon.im.net;

import com.galravan.mdlog.MDLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 工具类
 *
 */
public final class LogUtils {

    public static MessageDigest md5Digest;
    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            // Wrapping turns the checked lookup failure into an unchecked one, which surfaces as a
            // class initialization error.
            throw new RuntimeException(e);
        }
    }


    /**
     * map转json
     *
     * @param map
     * @return
     */
    public static String toJson2(Map<String, String> map) {
        // A null map gives null rather than the JSON text "null".
        if (null == map) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * 列出指定目录中的最近的log文件
     *
     * @param logPath
     * @return
     */
    public static List<File> listXlogFiles(String logPath, String logPrefix) {
        return listRecentXlogFiles(logPath, logPrefix);
    }

    /**
     * json 转map
     *
     * @param json
     * @return
     */
    public static Map<String, String> fromJsonToMap(String json) {
        // A null string gives null without calling Gson.
        if (null == json) {
            return null;
        }
        // The anonymous TypeToken subclass captures the generic type, so Gson builds a Map<String,
        // String> rather than a raw map.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static List<File> listRecentXlogFiles(String logPath, String logPrefix) {
        File dir = new File(logPath);
        File[] files = dir.listFiles();
        // Returns null, not an empty list, when the path is missing, is not a directory or is
        // empty, so callers must null-check.
        if (files == null || files.length == 0) {
            MDLog.i("PIM_INFO", "没有文件，直接返回");
            return null;
        }
        // The underscore is part of the match: prefix "app" requires names starting with "app_".
        String pre = logPrefix + "_";
        List<File> xlogFiles = new ArrayList<File>();
        for (File f : files) {
            // 只取xlog文件，不会去管目录的，一般也不会有目录。
            if (f.isFile() && f.getName().endsWith(".xlog") && f.getName().startsWith(pre)) {
                xlogFiles.add(f);
            }
        }
        // No matching file also yields null.
        if (xlogFiles.isEmpty()) {
            return null;
        } else {
            // pre是文件名里面log_前缀的长度
            int datePos = pre.length();
            // 8对应的是日期yyyyMMdd的长度
            // 只保留最后七天的日志。
            int dateEnd = datePos + 8;
            // Seven days is 604,800,000 ms; the long suffix keeps the product in long arithmetic.
            long sevendaysBefore = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000l;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String sevenDaysBeforeStr = sdf.format(new Date(sevendaysBefore));
            Iterator<File> iter = xlogFiles.iterator();
            while (iter.hasNext()) {
                File item = iter.next();
                try {
                    // For "app_yyyyMMdd_3.xlog" with prefix "app", datePos is 4 and dateEnd 12,
                    // giving the eight date digits; yyyyMMdd read as a number orders the same way
                    // the dates do.
                    String day = item.getName().substring(datePos, dateEnd);
                    long date = Long.parseLong(day);
                    // Files dated on the cutoff day itself are kept.
                    if (date >= Long.parseLong(sevenDaysBeforeStr)) {
                        continue;
                    }
                } catch (Throwable th) {// maybe NumberFormatException, just ignore all exceptions.
                }
                // Reached for files older than the cutoff, and for names too short or with
                // non-digit dates whose parse threw.
                iter.remove();
            }
            // +1表示跳过日期后的分隔符
            Collections.sort(xlogFiles, new XlogFileComparator(datePos, dateEnd, dateEnd + 1));
            return xlogFiles;
        }
    }

}
