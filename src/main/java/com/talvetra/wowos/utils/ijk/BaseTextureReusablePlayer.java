/*
 * Holds the state a player shares with the ExoTextureLayout views that show it: the SurfaceTexture
 * it renders into, the layout currently attached, and the last known video size. A layout calls
 * switchTextureLayout to take over the player and setSavedSurfaceTexture when its TextureView gets
 * a surface, which is then forwarded to the subclass through setSurfaceToPlayer. release tears
 * both down, letting an attached layout decide the texture's fate. Texture release is limited to
 * Lollipop or later, the same level at which layouts reuse a saved texture.
 */
package com.talvetra.wowos.utils.ijk;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;

public abstract class BaseTextureReusablePlayer implements ITextureReusablePlayer {


    /**
     * Outlives any single TextureView so a later layout can reattach the same texture; null until
     * a layout reports an available surface, and again after release.
     */
    public SurfaceTexture savedSurfaceTexture;

    /**
     * At most one layout is attached, since switchTextureLayout detaches the previous one before
     * recording the new one.
     */
    public ExoTextureLayout currentTextureLayout;

    /**
     * Filled from onVideoSizeChanged by the layout; zero means unknown and makes the layout skip
     * scaling.
     */
    public int lastVideoWidth;
    public int lastVideoHeight;

    private boolean textureReusable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public ExoTextureLayout getCurrentTextureLayout() {
        return currentTextureLayout;
    }

    @Override
    public int getLastVideoHeight() {
        return lastVideoHeight;
    }

    @Override
    public int getLastVideoWidth() {
        return lastVideoWidth;
    }

    @Override
    public SurfaceTexture getSavedSurfaceTexture() {
        return savedSurfaceTexture;
    }

    @Override
    public void release() {
        // An attached layout decides whether the texture can be freed; without one the player
        // frees its own saved texture, but only on API 21 or later.
        if (currentTextureLayout != null) {
            currentTextureLayout.releaseVideoTexture();
            currentTextureLayout.releaseSurfaceTexture(savedSurfaceTexture);
            currentTextureLayout = null;
            savedSurfaceTexture = null;
        } else {
            if (savedSurfaceTexture != null && textureReusable()) {
                savedSurfaceTexture.release();
                savedSurfaceTexture = null;
            }
        }
        // Reset so a later layout never scales with the previous video's dimensions.
        lastVideoHeight = 0;
        lastVideoWidth = 0;
    }

    @Override
    public void releaseCurrentTextureLayout() {
        if (currentTextureLayout != null) {
            currentTextureLayout.releaseVideoTexture();
        }
        currentTextureLayout = null;
    }

    @Override
    public void setLastVideoHeight(int height) {
        lastVideoHeight = height;
    }

    @Override
    public void setLastVideoWidth(int width) {
        lastVideoWidth = width;
    }

    @Override
    public void setSavedSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Only a different texture releases the old one, and only on API 21 or later; passing the
        // same instance again keeps it alive.
        if (savedSurfaceTexture != null && !savedSurfaceTexture.equals(surfaceTexture)) {
            if (textureReusable()) {
                savedSurfaceTexture.release();
            }
        }
        savedSurfaceTexture = surfaceTexture;
        // Forwarded every time, including the same instance or null.
        setSurfaceToPlayer(surfaceTexture);
    }

    @Override
    public void switchTextureLayout(ExoTextureLayout textureLayout) {
        if (currentTextureLayout != null) {
            currentTextureLayout.releaseVideoTexture();
        }
        currentTextureLayout = textureLayout;
    }


    /**
     * Hooks that hand the rendering target to the underlying player; only the SurfaceTexture
     * variant is called in this class.
     */
    public abstract void setSurfaceToPlayer(Surface surface);

    public abstract void setSurfaceToPlayer(SurfaceTexture surfaceTexture);
}
