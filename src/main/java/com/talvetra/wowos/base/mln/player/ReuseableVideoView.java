/*
 * Plays a video URL through a player from the shared SimulVideoPlayerManager and renders it on a
 * TextureView that this layout creates as its bottom child. play reactivates the current player
 * when it is unreleased and bound to the same URI and surface texture. Otherwise it builds a fresh
 * TextureView and has the manager prepare a new player, adopting any surface texture that player
 * already holds. Surface callbacks keep mSurfaceView current and attach a newly available surface
 * to the player. Video size events drive a ScaleManager transform for the chosen scale type.
 */
package com.talvetra.wowos.base.mln.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.talvetra.wowos.base.util.WowoLog;

import app.player.MediaPlayer2;

/**
 * A video player rendering view backed by a TextureView.
 */
public class ReuseableVideoView extends FrameLayout
        implements TextureView.SurfaceTextureListener, MediaPlayer2.VideoSizeListener {

    public SimulVideoPlayerManager mPlayerManager;
    /**
     * Null before the first play and after release; it may also be released while still
     * referenced, which isPlayerAvailable checks.
     */
    public SimulVideoPlayerManager.PlayerWrapper mPlayer;
    public TextureView mTextureView;
    /**
     * Last texture seen from the TextureView or adopted from the player; play compares it with the
     * player's texture to decide on reuse.
     */
    public SurfaceTexture mSurfaceView;

    /**
     * Last reported video size, used to skip rescaling when a size event repeats it, and returned
     * by getVideoWidth and getVideoHeight.
     */
    public int mLastWidth;
    public int mLastHeight;
    public boolean mViewDetached = true;
    public int mScalableType = ScalableType.NONE;

    public boolean mVideoLoop;
    public boolean mVideoMute;
    public boolean mUseMediaCodec;

    /**
     * Forces the next size event to rescale even if the size is unchanged; it is set when a new
     * player has no texture yet and cleared after one rescale.
     */
    public boolean viewResize = true;

    public ReuseableVideoView(Context context) {
        super(context);
        init();
    }

    public ReuseableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPlayerManager = SimulVideoPlayerManager.getInstance();
        // Every construction sets the shared manager's simultaneous play count to 3, for all views
        // using it.
        mPlayerManager.setSimulPlayCount(3);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mViewDetached = true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceView = surface;
        // A surface that becomes ready after play has prepared a player is attached here; one that
        // is ready before any player exists is only stored.
        if (mPlayer != null && mSurfaceView != null) {
            mPlayer.setSurfaceToPlayer(mSurfaceView);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceView = surface;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mSurfaceView = surface;
        showCover();
        // Returning false stops the TextureView from releasing the texture itself, so a texture
        // the player still holds can be handed back by a later play.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        hideCover();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer2 mp, int width, int height, int sar_num, int sar_den) {
        // Example: the first 1280x720 event always rescales because viewResize starts true, a
        // repeated 1280x720 is skipped, and 720x1280 rescales again.
        if (viewResize || mLastHeight != height || mLastWidth != width) {
            mLastHeight = height;
            mLastWidth = width;
            scaleVideoSize(mLastWidth, mLastHeight);
            viewResize = false;
        }
    }

    public void resume() {
        if (mPlayer != null) {
            mPlayer.resume();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void release() {
        if (mPlayer != null) {
            // Marks the surface for release before handing the player back to the manager;
            // clearing both references makes the next play prepare a new player.
            mPlayer.setReleaseSurface(true);
            mPlayerManager.release(mPlayer);
            mPlayer = null;
        }
        mSurfaceView = null;
    }

    public void setUseMediaCodec(boolean useMediaCodec) {
        mUseMediaCodec = useMediaCodec;
    }

    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);

        // check is same video reuse current player
        if (isPlayerAvailable()) { // player is not null and not released
            // check are same video url and same SurfaceView
            if (uri.equals(mPlayer.uri) && mPlayer.getCurrentSurfaceTexture() == mSurfaceView) {
                // If the manager declines to reactivate, control falls through to building a new
                // player, as for a different URL.
                boolean reusable = mPlayerManager.reactive(mPlayer, true);
                if (reusable) {
                    WowoLog.d("MLNPlayer video play, reuse player. url = %s", url);
                    return;
                }
            }
        }

        // Each new player gets a fresh TextureView; the old one is removed first.
        rebuildTextureViewAndToRootView();

        WowoLog.d("MLNPlayer video play. url = %s ", url);
        // Built from the stored mute, loop and codec flags, so setters called before play take
        // effect here.
        SimulVideoPlayerManager.PlayerConfig config = new SimulVideoPlayerManager.PlayerConfig();
        config.setMute(mVideoMute);
        config.setLoop(mVideoLoop);
        config.setUseMediacodec(mUseMediaCodec);
        mPlayer = mPlayerManager.prepare(uri, config);
        SurfaceTexture surfaceTexture = mPlayer.getCurrentSurfaceTexture();
        // When the player already owns a texture, it is put on the new view at once and scaled to
        // the player's known size; otherwise viewResize makes the first size event do the scaling.
        if (surfaceTexture != null) {
            mTextureView.setSurfaceTexture(surfaceTexture);
            mSurfaceView = surfaceTexture;
            scaleVideoSize(mPlayer.getWidth(), mPlayer.getHeight());
        }else{
            viewResize = true;
        }

        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setSurfaceToPlayer(mTextureView);
    }

    public void seekTo(long pos) {
        if (mPlayer != null) {
            mPlayer.seek(pos);
        }
    }

    private boolean isPlayerAvailable() {
        return mPlayer != null && !mPlayer.isReleased();
    }

    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0L;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    private void hideCover() {
        // no cover view is used
    }

    private void showCover() {
        // no cover view is used
    }

    private void rebuildTextureViewAndToRootView() {
        removeTextureView();
        mTextureView = new TextureView(getContext());
        final LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mTextureView.setLayoutParams(layoutParams);
        // Index 0 keeps the video beneath any other children of this layout.
        addView(mTextureView, 0);
        mTextureView.setSurfaceTextureListener(this);
    }

    private void removeTextureView() {
        if (mTextureView != null) {
            removeView(mTextureView);
            mTextureView = null;
        }
    }

    private void scaleVideoSize(int videoWidth, int videoHeight) {
        // A zero dimension in the video or in this view, for example before layout, leaves no
        // ratio to compute, so the transform is left as it is.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Size viewSize = new Size(getWidth(), getHeight());
        Size videoSize = new Size(videoWidth, videoHeight);
        ScaleManager scaleManager = new ScaleManager(viewSize, videoSize);
        Matrix matrix = scaleManager.getScaleMatrix(mScalableType);
        if (matrix != null && mTextureView != null) {
            mTextureView.setTransform(matrix);
        }
    }

    /**
     * Unknown values are logged and ignored; a valid type takes effect at the next rescale, not
     * immediately.
     */
    public void setScaleType(int scaleType) {
        if (scaleType == ScalableType.CENTER_CROP
                || scaleType == ScalableType.FIT_CENTER
                || scaleType == ScalableType.FIT_XY
                || scaleType == ScalableType.NONE) {
            this.mScalableType = scaleType;
        } else {
            WowoLog.d("VideoView.scaleType=%d is not defined", scaleType);
        }
    }

    public int getVideoWidth() {
        return mLastWidth;
    }

    public int getVideoHeight() {
        return mLastHeight;
    }

    public void setLoopPlay(boolean loopPlay) {
        // Applied to the live player and also stored for the next play's config; setMute works the
        // same way.
        if (mPlayer != null) {
            mPlayer.setLoop(loopPlay);
        }
        mVideoLoop = loopPlay;
    }

    public void setMute(boolean isMute) {
        if (mPlayer != null) {
            mPlayer.setMute(isMute);
        }
        mVideoMute = isMute;
    }
}
