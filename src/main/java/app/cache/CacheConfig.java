/*
 * Plain holder for the cache's context, directories and name, filled in by CacheConfigBuilder and
 * checked with isValid before use.
 */
package app.cache;

import android.content.Context;

import java.io.File;

public class CacheConfig {
    public Context context;

    public File pagesDir;

    /**
     * 临时目录
     */
    public File tempDir;

    /**
     * 日志目录
     */
    public File logDir;

    public File cacheDir;

    public String name;

    /**
     * True only when context, pagesDir, tempDir, cacheDir and name are all non-null; logDir is not
     * checked, so a config without it still passes.
     */
    public boolean isValid() {
        return context != null && pagesDir != null && tempDir != null && cacheDir != null && name != null;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public File getPagesDir() {
        return pagesDir;
    }

    public File getLogDir() {
        return logDir;
    }

    public String getName() {
        return name;
    }

    public File getTempDir() {
        return tempDir;
    }
}
