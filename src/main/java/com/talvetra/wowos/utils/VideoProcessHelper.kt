/*
 * Renders a media project into a video with VideoProcessor, writing to a temporary file next to
 * the output path and then renaming it onto that path. Callers set the output path, effect model,
 * video parameters, listener and optional watermark before calling startProcess, which does
 * nothing when the output path is empty. Progress, success and errors go to the listener. The
 * engine error callback, a prepare failure and the finish callback each end by calling release,
 * which drops the listener and frees the watermark bitmap, the processor and the sticker filter.
 */
package com.talvetra.wowos.utils

import android.graphics.Bitmap
import android.text.TextUtils
import app.camera.callback.AudioConfig
import app.camera.callback.ProcessCallback
import app.media.project.Project
import lib.media.engine.process.VideoProcessor
import com.talvetra.wowos.base.recoder.FiltersManager
import com.talvetra.wowos.base.util.storage.FileUtil
import com.dorviria.mcamera.mask.StickerAdjustFilter
import java.io.File
import java.io.IOException

class VideoProcessHelper {
    private var mProcess: VideoProcessor? = null
    private var mListener: VideoProcessListener? = null
    private var mWatermarkBitmap: Bitmap? = null
    private var mStickerAdjustFilter: StickerAdjustFilter? = null
    private var mOutPath: String? = null
    private var mWidth = 0
    private var mHeight = 0
    private var mFps = 0
    private var mBitrate = 0
    private var mRotation = 0
    private var mUseCQ = false
    private var mEffectModel: Project? = null

    interface VideoProcessListener {
        fun onProcessProgress(progress: Float)
        fun onProcessFinished(outputPath: String)
        fun onProcessError(msg: String?)
    }

    fun setOutPath(outPath: String) {
        mOutPath = outPath
    }

    fun setEffectModel(model: Project) {
        mEffectModel = model
    }

    fun setOutVideoInfo(
        width: Int,
        height: Int,
        fps: Int,
        bitrate: Int,
        rotation: Int,
        bUseCQ: Boolean
    ) {
        mWidth = width
        mHeight = height
        mFps = fps
        mBitrate = bitrate
        mRotation = rotation
        mUseCQ = bUseCQ
    }

    fun setOnProcessListener(listener: VideoProcessListener) {
        mListener = listener
    }

    fun setWatermark(bitmap: Bitmap?) {
        mWatermarkBitmap = bitmap
    }

    /**
     * The listener is cleared first, so callbacks arriving after release reach nobody. The bitmap
     * passed to setWatermark is recycled here, so callers must not keep using it.
     */
    fun release() {
        mListener = null

        mWatermarkBitmap?.apply {
            recycle()
            mWatermarkBitmap = null
        }

        mProcess?.apply {
            release()
            mProcess = null
        }

        mStickerAdjustFilter?.apply {
            destroy()
            mStickerAdjustFilter = null
        }
    }

    fun startProcess() {
        if (TextUtils.isEmpty(mOutPath)) {
           return
        }

        val srcFile = File(mOutPath!!)
        // The temp name is the current millisecond count plus ".mp4_" (for example 123456.mp4_).
        // It sits in the output's directory, so the later rename stays inside one directory.
        val destFile =
            File(srcFile.parent, "" + System.currentTimeMillis() + ".mp4_")

        mProcess = VideoProcessor()
        mProcess?.setOutVideoInfo(
            mWidth,
            mHeight,
            mFps,
            mBitrate,
            mUseCQ
        )
        // Only the message reaches the listener; the type and code are dropped. release then tears
        // down this processor.
        mProcess?.setErrorCallback(object : AudioConfig {
            override fun onErrorCallback(type: Int, code: Int, msg: String?) {
                mListener?.onProcessError(msg)
                release()
            }
        })
        mProcess?.setProcessCallback(object : ProcessCallback{
            override fun onProcessFinished() {
                // Success is judged by the temp file existing and being renamed. A rename
                // IOException is printed and passed to the listener as an error.
                if (destFile.exists()) {
                    try {
                        // Moves the finished temp file onto the output path. The listener gets
                        // that path only if the rename does not throw.
                        FileUtil.renameTo(destFile, srcFile)
                        mListener?.onProcessFinished(srcFile.absolutePath)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        mListener?.onProcessError(e.message)
                    }
                } else {
                    mListener?.onProcessError("合成失败")
                }

                // Runs on both success and failure, so one helper instance handles one render.
                release()
            }

            override fun onProcessProgress(progress: Float) {
                mListener?.onProcessProgress(progress)
            }
        })

        // The project is serialized to JSON for the engine. The filter is set and encoding starts
        // only after prepare returns true.
        if (!mProcess!!.prepare(Project.toJson(mEffectModel))) {
            mListener?.onProcessError("prepare error")
            release()
            return
        }

        // Watermark and sticker filter are combined into one filter. start writes to the temp
        // path, and the result comes back only through the callbacks above.
        val artFilter = FiltersManager.newFilter(mWatermarkBitmap, mStickerAdjustFilter)
        mProcess?.setFilter(artFilter)
        mProcess?.start(destFile.absolutePath)
    }
}
