/*
 * Plays video from a MediaPlayer2 created by CosmosPlayer onto a TextureView, with an ImageView
 * cover shown until the first frame arrives. playVideo tears down any previous player and puts a
 * new TextureView at index 0, beneath the cover. It then creates a player, applies the stored
 * listener, looping and size listeners, opens the url, and attaches the surface if one is ready;
 * otherwise onSurfaceTextureAvailable attaches it later. Video size callbacks drive
 * scaleVideoSize, which sets a transform on the TextureView according to mScaleType. pauseVideo
 * removes the TextureView, can restore the cover, and releases the player on a background task.
 */
package com.talvetra.wowos.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.galravan.mdlog.MDLog

import com.talvetra.wowos.base.util.task.TaskExecutor
import app.player.CosmosPlayer
import app.player.MediaPlayer2
import app.sdk.player.model.HttpHeader
import app.media.player.scale.ScaleHelper
import app.media.player.scale.Size

class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    MediaPlayer2.VideoResolutionListener,
    MediaPlayer2.VideoSizeListener {

    private var surfaceView: TextureView? = null
    private var coverView: ImageView? = null
    private var player: MediaPlayer2? = null

    /**
     * Set when the texture becomes available and cleared when it is destroyed; playVideo uses it
     * when the surface is ready before the player.
     */
    private var mSurface: SurfaceTexture? = null
    /**
     * The last video size that was scaled for. It is reset to 0 on teardown, so a next video of
     * the same size is still scaled.
     */
    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * True until the first frame update hides the cover, which stops hideCover running on every
     * frame.
     */
    private var coverShow = true
    private var mStateChangedlistener: MediaPlayer2.StateListener? = null
    private var loopPlay: Boolean = true
    /**
     * Uses the codes 2, 4 and 25 from setScaleType; any other value leaves the video transform
     * untouched.
     */
    private var mScaleType: Int = 0

    init {
        initView()
    }

    private fun hideCover() {
        if (coverView != null) {
            coverView?.visibility = View.GONE
        }
        coverShow = false
    }

    private fun initSurfaceView() {
        // A new TextureView is made on each call; the previous one was removed in pauseVideo.
        surfaceView = TextureView(context)
        surfaceView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        surfaceView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int
            ) {
                mSurface = surface
                if (player != null) {
                    player?.setSurface(mSurface)
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                if (mSurface == surface) {
                    mSurface = null
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // The first rendered frame hides the cover.
                if (coverShow) {
                    hideCover()
                }
            }
        }
        // Index 0 places the video under the cover view that initView added.
        if (getChildAt(0) != surfaceView) {
            addView(surfaceView, 0)
        }
    }

    private fun initView() {
        coverView = ImageView(context)
        coverView?.scaleType = ImageView.ScaleType.FIT_CENTER
        coverView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(coverView)
    }

    override fun onVideoResolutionChanged(mp: MediaPlayer2, width: Int, height: Int
    ) {
        MDLog.d("CosmosPlayer", "Video width=$width height=$height")
    }

    override fun onVideoSizeChanged(mp: MediaPlayer2, width: Int, height: Int, anamorphic: Int, stereo: Int
    ) {
        // Scales only when the size actually changes, not on each repeat callback.
        if (lastWidth != width || lastHeight != height) {
            lastWidth = width
            lastHeight = height
            scaleVideoSize(width, height)
        }
    }

    private fun pauseVideo(isShowCover: Boolean) {
        lastWidth = 0
        lastHeight = 0
        // The TextureView is removed so the next playVideo can add a fresh one.
        removeSurface()
        if (isShowCover) {
            showCover()
        }
        player?.let { old ->
            old.pause()
            // The player is done with: it is released off the main thread and dropped.
            player = null
            TaskExecutor.execute(3) {
                old.release()
            }
        }
    }

    private fun removeSurface() {
        removeView(surfaceView)
    }

    val duration: Long
        get() = if (player != null) player!!.getDuration() else 0L

    val currentPosition: Long
        get() = if (player != null) player!!.getCurrentPosition() else 0L

    fun seekTo(time: Long) {
        if (player != null) {
            player?.seekTo(time)
        }
    }

    val isPlaying: Boolean
        get() = if (player == null) false else player!!.isPlaying()

    /**
     * 播放
     */
    fun resume() {
        if (player != null) {
            player?.resume()
        }
    }

    /**
     * 暂停
     */
    fun pause() {
        if (player != null) {
            player?.pause()
        }
    }

    /**
     * 释放
     */
    fun releaseVideo() {
        pauseVideo(true)
    }

    fun playVideo(url: String) {
        playVideo(url, null)
    }

    fun playVideo(url: String, flag: Boolean) {
        playVideo(url, null, flag)
    }

    fun playVideo(url: String, audioUrl: String?) {
        playVideo(url, audioUrl, true)
    }

    fun playVideo(url: String, audioUrl: String?, faststart: Boolean, vararg httpHeader: HttpHeader) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The old player is torn down without showing the cover, since a new video follows at
        // once.
        if (player != null) {// 清楚上一次数据
            pauseVideo(false)
        }
        initSurfaceView()
        player = CosmosPlayer.newPlayer()
        // Applies the stored listener to each new player.
        mStateChangedlistener?.let {
            player?.setStateListener(it)
        }
        // Looping comes from the stored flag, so setLoopPlay called before playVideo still
        // applies.
        player?.setLooping(loopPlay)
        player?.setVideoSizeListener(this)
        player?.setVideoResolutionListener(this)
        // An empty or null audioUrl is passed on as null.
        if (!TextUtils.isEmpty(audioUrl)) {
            player?.openWithOptions(url, audioUrl, faststart, *httpHeader)
        } else {
            player?.openWithOptions(url,null,faststart, *httpHeader)
        }
        if (null != mSurface) {
            player?.setSurface(mSurface)
        }
    }

    private fun showCover() {
        coverShow = true
        if (coverView != null) {
            coverView?.visibility = View.VISIBLE
        }
    }

    fun setOnStateChangedListener(listening: MediaPlayer2.StateListener) {
        // The listener is also stored, so players created later get it too.
        if (player != null) {
            listening.let { player?.setStateListener(it) }
        }
        mStateChangedlistener = listening
    }

    fun setMuteMode(isSilence: Boolean) {
        if (player != null) {
            player?.setMuted(isSilence)
        }
    }

    fun setLoopPlay(isLoop: Boolean) {
        // Stored so that the next player created by playVideo uses it.
        loopPlay = isLoop
        if (player != null) {
            player?.setLooping(isLoop)
        }
    }

    fun getCoverView(): ImageView? {
        return coverView
    }

    /**
     * @param scaleType 2 拉伸铺满，4 等比适应，25 等比裁剪
     */
    fun setScaleType(scaleType: Int) {
        mScaleType = scaleType
        // Only the cover's scale type changes at once; the video transform is applied at the next
        // video size change.
        if (mScaleType == 25) {
            coverView?.scaleType = ImageView.ScaleType.CENTER_CROP
        } else if (mScaleType == 4) {
            coverView?.scaleType = ImageView.ScaleType.FIT_CENTER
        } else if (mScaleType == 2) {
            coverView?.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    private fun scaleVideoSize(videoWidth: Int, videoHeight: Int) {
        // A zero dimension would give a zero divisor in the ratios below, so scaling is skipped.
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }
        val view = Size(getWidth(), getHeight())
        val videoSize = Size(videoWidth, videoHeight)
        val scaleHelper = ScaleHelper(view, videoSize)
        val matrix: Matrix? = when (mScaleType) {
            2 -> {
                scaleHelper.createMatrix(1f, 1f, 2)
            }
            // One scale factor comes out as 1 and the other at most 1, e.g. ratios 2 and 1 give
            // min 1 and factors 0.5 and 1.
            4 -> { // 宽高等比拉取，有黑边
                val scaleW: Float = scaleHelper.source.width
                        .toFloat() / scaleHelper.target.width
                val scaleH: Float = scaleHelper.source.height
                    .toFloat() / scaleHelper.target.height
                val min = Math.min(scaleW, scaleH)
                scaleHelper.createMatrix(min / scaleW, min / scaleH, 4)
            }
            // One scale factor comes out as 1 and the other at least 1, e.g. ratios 2 and 1 give
            // max 2 and factors 1 and 2.
            25 -> { // 宽高等比拉取，无黑边
                val scaleW: Float = scaleHelper.source.width
                    .toFloat() / scaleHelper.target.width
                val scaleH: Float = scaleHelper.source.height
                    .toFloat() / scaleHelper.target.height
                val max = Math.max(scaleW, scaleH)
                scaleHelper.createMatrix(max / scaleW, max / scaleH, 25)
            }
            else -> {
                null
            }
        }
        // Unknown modes give a null matrix, so the current transform stays as it is.
        if (matrix != null && surfaceView != null) {
            surfaceView!!.setTransform(matrix)
        }
    }
}
