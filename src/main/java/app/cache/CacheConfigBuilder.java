/*
 * Collects cache settings through chained setters that turn path strings into File objects, then
 * copies them into a new CacheConfig. Each build call creates a separate config from whatever the
 * builder fields hold at that moment.
 */
package app.cache;

import android.content.Context;

import java.io.File;

public class CacheConfigBuilder {
    public Context context;
    public File pagesDir;
    public String name;
    public File cacheDir;
    public File logDir;
    public File tempDir;
    /**
     * Keeps the application context, not the one passed in; a null argument throws
     * NullPointerException here.
     */
    public CacheConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public CacheConfigBuilder setPagesDir(String pagesDir) {
        // A null path string throws NullPointerException from the File constructor, and the same
        // holds for the other path setters.
        this.pagesDir = new File(pagesDir);
        return this;
    }

    public CacheConfigBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public CacheConfigBuilder setTempDir(String tempDir) {
        this.tempDir = new File(tempDir);
        return this;
    }

    public CacheConfigBuilder setCacheDir(String cacheDir) {
        this.cacheDir = new File(cacheDir);
        return this;
    }

    public CacheConfig build() {
        CacheConfig config = new CacheConfig();
        config.context = context;
        config.pagesDir = pagesDir;
        config.cacheDir = cacheDir;
        // logDir is copied as is; it is a public field with no setter here, and isValid does not
        // require it.
        config.logDir = logDir;
        config.name = name;

        config.tempDir = tempDir;
        return config;
    }
}
