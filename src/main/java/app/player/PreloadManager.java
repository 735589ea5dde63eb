/*
 * Contract for the shared preloader returned by CosmosPlayer.getPreloadManager: queue URLs for
 * caching, start or stop the work, and query progress or cached status.
 */
package app.player;

import android.net.Uri;

import java.util.List;

public interface PreloadManager {

    void start();

    void stop();

    void addTask(String url);

    boolean removeTask(String taskId);

    void addTasks(List<String> urls);

    int getCacheProgress(Uri uri);

    boolean isCached(String url);


    interface TaskListener {

        void onTaskComplete(String url, long costTimeMs);

        void onTaskError(String url, long costTimeMs);
    }

}
