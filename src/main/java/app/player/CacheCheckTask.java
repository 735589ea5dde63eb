/*
 * Background job that asks the preload manager for a URI's cache progress and stores it in the
 * player's cacheMap under the URI path, where getPlaybackStats later reads it.
 */
package app.player;

import android.net.Uri;

import com.galravan.mdlog.MDLog;

public final class CacheCheckTask implements Runnable {

    public final CosmosPlayer2 outer;

    public final Uri uri;

    public CacheCheckTask(CosmosPlayer2 outer, Uri uri) {
        this.outer = outer;
        this.uri = uri;
    }

    @Override
    public final void run() {
        if (uri != null) {
            int isCached = CosmosPlayer.getPreloadManager().getCacheProgress(uri);
            MDLog.d("CosmosPlayer",
                    String.format("isCached:%d, uri:%s", isCached, uri.getPath()));
            CosmosPlayer2.getCacheMap(outer).put(uri.getPath(), isCached);
        }
    }
}
