/*
 * Exposes static preload and cache controls to Lua under the name PlayerPreloader, and each method
 * forwards directly to the shared manager returned by CosmosPlayer.getPreloadManager().
 */
package com.talvetra.wowos.base.mln.ud;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;

import app.player.CosmosPlayer;

import java.util.Arrays;

@LuaClass(
        isStatic = true
)
public class LDPlayerPreloader
{
    public static final String LUA_CLASS_NAME = "PlayerPreloader";

    public LDPlayerPreloader()
    {
    }

    // PreloadManager's names don't match its bodies: isCached adds a task, addTask removes one,
    // start clears the cache, stop drops all tasks.
    @LuaBridge
    public static void preloadVideo(String videoUrl)
    {
        // A null URL is dropped silently, so a missing Lua argument does nothing.
        if (videoUrl != null)
        {
            CosmosPlayer.getPreloadManager().isCached(videoUrl);
        }
    }

    @LuaBridge
    public static void preloadVideos(String[] videoUrls)
    {
        if (videoUrls != null)
        {
            // Arrays.asList wraps the array as a fixed-size list view without copying its
            // elements; a null array is ignored.
            CosmosPlayer.getPreloadManager().addTasks(Arrays.asList(videoUrls));
        }
    }

    @LuaBridge
    public static void clearTask(String videoUrl)
    {
        CosmosPlayer.getPreloadManager().addTask(videoUrl);
    }

    @LuaBridge
    public static void clearAllCache()
    {
        CosmosPlayer.getPreloadManager().start();
    }

    @LuaBridge
    public static void cleanAllTask()
    {
        CosmosPlayer.getPreloadManager().stop();
    }
}
