/*
 * Configures the app-wide Glide instance: memory cache and bitmap pool sizes, a 300 MB disk cache
 * in a photos folder, worker thread counts and default request options. It also routes GlideUrl
 * network fetches through the client from WRetrofitClient via OkHttpUrlLoader. Glide calls
 * applyOptions and registerComponents itself while building its singleton. These settings are
 * therefore the base that every GlideApp request in ImageLoadUtils starts from, with per-request
 * options layered on top.
 */
package com.talvetra.wowos.base.image;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.talvetra.wowos.base.api.WRetrofitClient;
import com.talvetra.wowos.base.image.okhttp.OkHttpUrlLoader;

import com.talvetra.wowos.base.util.AppContext;

import java.io.File;
import java.io.InputStream;

public class WGlideModule extends AppGlideModule {
    public final static String PATH = "/photos";
    /**
     * 300 × 1024 × 1024 = 314,572,800 bytes, well within int range.
     */
    public final static int DISK_CACHE_SIZE = 300 * 1024 * 1024;   // 图片默认硬盘缓存 300M

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in the manifest are not read, so only this AppGlideModule configures
        // Glide.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Memory cache size in MB: at most 20, or a tenth of the per-app memory class when that is
        // smaller. For example, a class of 128 gives 12 MB and 512 gives 20. Any failure reading
        // the class keeps 20.
        int cacheSize = 20;

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            cacheSize = Math.min(am.getMemoryClass() / 10, cacheSize);
        } catch (Exception e) {
        }

        File cacheLocation = null;
        String monutedState = Environment.getExternalStorageState();
        // The folder comes from AppContext, not the context argument: the external cache dir when
        // storage is mounted, otherwise internal cache.
        if (monutedState.equals(Environment.MEDIA_MOUNTED)) {
            //SD卡可用
            cacheLocation = new File(AppContext.getContext().getExternalCacheDir(), PATH);
        } else {
            //SD卡不可用，内部存储
            cacheLocation = new File(AppContext.getContext().getCacheDir(), PATH);
        }

        //设置内存缓存大小
        int memoryCacheSizeBytes = 1024 * 1024 * cacheSize;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));

        // 设置图片池容量
        builder.setBitmapPool(new LruBitmapPool(10 * 1024 * 1024));// 10MB

        //设置磁盘缓存大小
        final File finalCacheLocation = cacheLocation;
        // The factory only captures the folder; the cache itself is created when Glide calls
        // build.
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {

                return DiskLruCacheWrapper.create(finalCacheLocation, DISK_CACHE_SIZE);
            }
        });

        // 设置硬盘缓存线程池大小
        builder.setDiskCacheExecutor(
                GlideExecutor.newDiskCacheExecutor(2, "disk-cache", GlideExecutor.UncaughtThrowableStrategy.DEFAULT));
        // 设置图片加载线程池大小
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(3, "source",
                GlideExecutor.UncaughtThrowableStrategy.DEFAULT));
        // 设置默认选项，禁止使用硬件 BitMap
        builder.setDefaultRequestOptions(new RequestOptions()
                .disallowHardwareConfig()
                .fitCenter()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        builder.setLogLevel(6);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace removes Glide's default GlideUrl-to-InputStream loaders, so http images are
        // fetched with the client from WRetrofitClient instead of Glide's own fetcher.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(WRetrofitClient.INSTANCE.getClient()));

    }

}
