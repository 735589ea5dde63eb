package com.talvetra.wowos.ext

import android.text.TextUtils
import android.util.LruCache

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType

import app.player.preload.PreloadManager

/**
 * sizeOf returns 1, so the limit of 5 counts URLs rather than bytes.
 */
val feedCache: LruCache<String, String> = object : LruCache<String, String>(5) {
    //最多5个
    override fun entryRemoved(
        evicted: Boolean,
        key: String?,
        oldValue: String?,
        newValue: String?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        // A preload that is still unfinished when its URL leaves the cache is cancelled. Finished
        // ones are kept.
        if (!PreloadManager.getInstance().isPreloaded(key)) {
            PreloadManager.getInstance().cancelPreload(key)
        }
    }

    override fun sizeOf(key: String, value: String): Int {
        return 1
    }

}

/**
 * Only video feeds are preloaded, and only the first guid's URL.
 */
fun FeedBean?.addPreLoaderTask() {
    if (this == null) {
        return
    }
    if (type == FeedType.Type_Video.num) {
        val list = guids
        if (list.isNullOrEmpty()) {
            return
        }
        val cosmosImpl = PreloadManager.getInstance()
        val url = list.getOrNull(0)?.videoUrl ?: ""
        val value = feedCache[url]
        // Skips URLs already in the cache or already preloaded, so each URL is queued once.
        if (TextUtils.isEmpty(value) && !cosmosImpl.isPreloaded(url)) {
            feedCache.put(url, url)
            cosmosImpl.preload(url)
        }
    }
}
