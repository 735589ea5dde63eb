package com.talvetra.wowos.ext

import android.text.TextUtils
import android.util.LruCache

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.FeedType

import app.player.CosmosPlayer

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
        // The preloader's bodies: removeTask checks the cache, addTask cancels the url's task.
        if (key != null && !CosmosPlayer.getPreloadManager().removeTask(key)) {
            CosmosPlayer.getPreloadManager().addTask(key)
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
        val cosmosImpl = CosmosPlayer.getPreloadManager()
        val url = list.getOrNull(0)?.getVideoUrl() ?: ""
        val value = feedCache[url]
        // Skips URLs already in the cache or already preloaded, so each URL is queued once.
        // isCached holds the preloader's add-task body.
        if (TextUtils.isEmpty(value) && !cosmosImpl.removeTask(url)) {
            feedCache.put(url, url)
            cosmosImpl.isCached(url)
        }
    }
}
