/*
 * Carries the options a player is opened with. The constructor turns on playWhenReady, loop,
 * startByLastPosition and useMediacodec, and leaves mute off, the seek position at zero and both
 * surfaces null. The manager reads the play, codec, resume and surface options in prepare. The
 * wrapper applies mute, loop and the seek position in onPrepared, and clears both surface fields
 * when it releases its surface.
 */
package com.talvetra.wowos.base.mln.player;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class _PlayerConfig {
    /**
     * 是否静音播放
     */
    public boolean mute;

    /**
     * Passed to seekTo in onPrepared; only values above zero cause a seek. prepare fills it from
     * the position cache when startByLastPosition is set.
     */
    public long seekToPositionWhenReady;

    /**
     * 是否循环播放
     */
    public boolean loop;

    public boolean startByLastPosition;

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isStartByLastPosition() {
        return this.startByLastPosition;
    }

    public boolean isUseMediacodec() {
        return useMediacodec;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * 是否播放预加载，默认自动播放
     */
    public boolean playWhenReady;

    public boolean useMediacodec;

    public TextureView textureView;

    public SurfaceTexture surfaceTexture;

    public _PlayerConfig() {
        playWhenReady = true;
        loop = true;
        startByLastPosition = true ;
        useMediacodec = true;
        textureView = null;
        surfaceTexture = null;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setSurfaceTextureView(TextureView surfaceTextureView) {
        this.textureView = surfaceTextureView;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setStartByLastPosition(boolean startByLastPosition) {
        this.startByLastPosition = startByLastPosition;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setUseMediacodec(boolean useMediacodec) {
        this.useMediacodec = useMediacodec;
    }


}
