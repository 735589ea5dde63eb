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

    @LuaBridge
    public static void preloadVideo(String videoUrl)
    {
        if (videoUrl != null)
        {
            CosmosPlayer.getPreloadManager().preloadVideo(videoUrl);
        }
    }

    @LuaBridge
    public static void preloadVideos(String[] videoUrls)
    {
        if (videoUrls != null)
        {
            CosmosPlayer.getPreloadManager().preloadVideos(Arrays.asList(videoUrls));
        }
    }

    @LuaBridge
    public static void clearTask(String videoUrl)
    {
        CosmosPlayer.getPreloadManager().clearTask(videoUrl);
    }

    @LuaBridge
    public static void clearAllCache()
    {
        CosmosPlayer.getPreloadManager().clearAllCache();
    }

    @LuaBridge
    public static void cleanAllTask()
    {
        CosmosPlayer.getPreloadManager().cleanAllTask();
    }
}
