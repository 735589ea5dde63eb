/*
 * Extends the playback contract with what a player keeps across views: the shared SurfaceTexture,
 * the last video size and the ExoTextureLayout currently showing it.
 */
package com.talvetra.wowos.utils.ijk;

import android.graphics.SurfaceTexture;

public interface ITextureReusablePlayer extends IMediaPlayer {

    SurfaceTexture getSavedSurfaceTexture();

    void setSavedSurfaceTexture(SurfaceTexture surfaceTexture);

    int getLastVideoWidth();

    int getLastVideoHeight();

    void setLastVideoWidth(int width);

    void setLastVideoHeight(int height);

    ExoTextureLayout getCurrentTextureLayout();

    void releaseCurrentTextureLayout();

    void switchTextureLayout(ExoTextureLayout textureLayout);


}
