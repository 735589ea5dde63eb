/*
 * Stops and releases IjkVodMediaPlayer instances by submitting the work to TaskExecutor. Stop and
 * release each catch IllegalStateException separately, so release still runs when stop fails. The
 * second overload first detaches the layout's view, then after the player is released passes the
 * surface texture on through AccountHelper.post, so the texture is freed only once the player no
 * longer renders into it.
 */
package com.talvetra.wowos.utils.ijk;

import android.graphics.SurfaceTexture;

import com.galravan.mdlog.MDLog;

import com.talvetra.wowos.base.util.task.AccountHelper;
import com.talvetra.wowos.base.util.task.TaskExecutor;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public class PlayerReleaser {
    public static void releasePlayer(IjkVodMediaPlayer tempPlayer) {
        TaskExecutor.submit(3, new Runnable() {
            @Override
            public void run() {
                MDLog.d("ijkPlayer", "duanqing release player " + tempPlayer);
                // A null player is only logged.
                if (tempPlayer != null) {
                    try {
                        tempPlayer.stop();
                    } catch (IllegalStateException e) {
                        MDLog.printErrStackTrace("ijkPlayer", e);
                    }
                    try {
                        tempPlayer.release();
                    } catch (IllegalStateException e) {
                        MDLog.printErrStackTrace("ijkPlayer", e);
                    }
                }
            }
        });
    }

    public static void releasePlayer(IjkVodMediaPlayer tempPlayer, ExoTextureLayout textureLayout, SurfaceTexture surfaceTexture) {
        // Detaching now means the layout drops its view and listener before the player is stopped.
        if (textureLayout != null) {
            textureLayout.releaseVideoTexture();
        }

        TaskExecutor.submit(3, new Runnable() {
            @Override
            public void run() {
                MDLog.d("ijkPlayer", "duanqing release player " + tempPlayer);
                if (tempPlayer != null) {
                    try {
                        tempPlayer.stop();
                    } catch (IllegalStateException e) {
                        MDLog.printErrStackTrace("ijkPlayer", e);
                    }
                    try {
                        tempPlayer.release();

                        // Reached only when release returned without throwing; if it throws, the
                        // texture is not released here.
                        AccountHelper.post(() -> {
                            // With a layout, releaseSurfaceTexture decides whether the texture is
                            // freed now or left to the view; without one it is released directly.
                            if (null != textureLayout) {
                                textureLayout.releaseSurfaceTexture(surfaceTexture);
                            } else {
                                if (null != surfaceTexture) {
                                    surfaceTexture.release();
                                }
                            }
                        });
                    } catch (IllegalStateException e) {
                        MDLog.printErrStackTrace("ijkPlayer", e);
                    }
                }
            }
        });
    }
}
