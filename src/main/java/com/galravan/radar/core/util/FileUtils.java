/*
 * Static helpers for compressing, reading, writing, appending and deleting files and for closing
 * streams. gzipFile sends its byte copy through copyStream, which closes both streams it is given.
 * zipDirectory takes its file list from listFilesRecursive and strips the directory prefix to name
 * each entry. The write helpers create missing parent directories first. Most failures are caught
 * and returned as false, but readFile and copyStream rethrow the original IOException through
 * sneakyThrow.
 */
package com.galravan.radar.core.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * gzip 压缩文件
     */
    public static boolean gzipFile(File srcFile, File outFile) {
        // copyStream closes both streams when it finishes; the input is closed here only when the
        // output cannot be opened. An IOException during the copy is rethrown undeclared by
        // copyStream and still lands in this catch, which returns false.
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(srcFile));
            GZIPOutputStream outputStream = new GZIPOutputStream(new FileOutputStream(outFile));
            // The gzip trailer is written when copyStream closes the GZIPOutputStream, so outFile
            // is complete only once this call returns true.
            return copyStream(inputStream, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            closeAndLog(inputStream);
        }
        return false;
    }

    public static void closeAndLog(Closeable... closeables) {
        // Streams are closed in order, and Throwable is caught for each one so that a failing
        // close still lets the later ones run. Null entries are skipped, so callers can pass
        // streams that were never opened.
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 追加写文件
     */
    public static boolean appendToFile(String targetCmdLine, File localFile) {
        boolean success = false;
        FileOutputStream outputStream = null;
        try {
            if (!localFile.exists()) {
                localFile.getParentFile().mkdirs();
                localFile.createNewFile();
            }
            // The file is opened in append mode, so the text goes after any existing content.
            // getBytes() uses the platform default charset, whereas writeFile always encodes
            // UTF-8.
            outputStream = new FileOutputStream(localFile, true);
            outputStream.write(targetCmdLine.getBytes());
            outputStream.flush();
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        } finally {
            closeAndLog(outputStream);
        }
        return success;
    }

    /**
     * 读取整个文件内容，读取出错时记录后继续抛出异常
     */
    public static String readFile(File file) throws IOException {
        // A missing file is treated as empty and yields "" instead of an exception.
        if (!file.exists()) {
            return "";
        }
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            outputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[4096];
            int len = -1;
            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, len);
            }
            return new String(outputStream.toByteArray());
        } catch (IOException e) {
            Logger.logStackTrace(e);
            // The IOException is logged and rethrown unchanged, and the finally block still closes
            // both streams.
            throw sneakyThrow(e);
        } finally {
            closeQuietly(inputStream, outputStream);
        }
    }

    public static boolean copyStream(InputStream in, OutputStream out) {
        try {
            byte[] data = new byte[4096];
            int count;
            // read(byte[]) on a 4096-byte buffer blocks until it gets at least one byte or returns
            // -1, so the > 0 test ends the loop only at end of stream.
            while ((count = in.read(data)) > 0) {
                out.write(data, 0, count);
            }
            out.flush();

            return true;
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            // Both streams are closed on success and on failure, so the caller hands over
            // ownership and must not use them afterwards.
            closeAndLog(in, out);
        }
    }

    public static boolean zipDirectory(File dir, String targetZipPath) {
        boolean success = false;
        List<String> paths = new ArrayList<>();
        // Absolute file paths are collected first. An empty or unreadable directory leaves the
        // list empty and gives a zip with no entries, which still counts as success.
        listFilesRecursive(dir, paths);
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(targetZipPath));
            for (String path : paths) {
                Logger.logDebug("压缩文件 " + path);
                // Entry names are relative to dir: with dir /data/logs and file
                // /data/logs/a/b.txt, dropping the 10-character prefix plus the separator gives
                // a/b.txt.
                ZipEntry zipEntry = new ZipEntry(path.substring(dir.getAbsolutePath().length() + 1));
                zipOutputStream.putNextEntry(zipEntry);
                FileInputStream fileInputStream = new FileInputStream(path);
                try {
                    byte[] buffer = new byte[4096];
                    int length;
                    while ((length = fileInputStream.read(buffer)) > 0) {
                        zipOutputStream.write(buffer, 0, length);
                    }
                    zipOutputStream.closeEntry();
                } finally {
                    // The source file is closed even when reading it fails. The IOException then
                    // reaches the outer catch, which returns false, and the partly written file at
                    // targetZipPath is not deleted.
                    fileInputStream.close();
                }
            }
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        } finally {
            closeAndLog(zipOutputStream);
        }
        return success;
    }

    /**
     * 递归列出所有文件路径
     */
    public static void listFilesRecursive(File dir, List<String> result) {
        // listFiles() returns null when dir is not a directory or cannot be read, which ends this
        // branch of the recursion.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                result.add(file.getAbsolutePath());
            } else {
                listFilesRecursive(file, result);
            }
        }
    }

    /**
     * 递归删除所有文件
     */
    public static void deleteRecursively(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first because File.delete() fails on a non-empty directory. Every
                // delete result is ignored, so a failed deletion goes unreported.
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }
        // When dir is a plain file, listFiles() returns null and only this call deletes it.
        dir.delete();
    }

    public static boolean writeFile(File p, String content, boolean append) {
        FileOutputStream os = null;
        boolean result = false;
        try {
            if (!p.exists()) {
                p.getParentFile().mkdirs();
                p.createNewFile();
            }
            os = new FileOutputStream(p, append);
            os.write(content.getBytes(Charset.forName("UTF-8")));
            result = true;
        } catch (IOException e) {
            Logger.logStackTrace(e);
            result = false;
        } finally {
            closeQuietly(os);
        }
        return result;
    }

    public static void closeQuietly(Closeable closeable) {
        // The explicit array selects the varargs overload. Passing closeable directly would call
        // this same method again and recurse without end.
        closeQuietly(new Closeable[]{closeable});
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        // Only IOException is swallowed, so a RuntimeException from close() propagates, unlike
        // closeAndLog, which catches every Throwable.
        for (Closeable item : closeables) {
            if (item != null) {
                try {
                    item.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    // 不声明受检异常而原样抛出，调用方仍可按 IOException 捕获
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of erasure the cast is unchecked, so the original throwable is thrown as it is.
        // The method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(e), which tells the compiler the branch ends there.
        throw (T) throwable;
    }
}
