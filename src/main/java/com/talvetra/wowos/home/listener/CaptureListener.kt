/*
 * Callbacks from a capture control for taking a photo, and for recording start, pause with time,
 * total time and progress, resume and error.
 */
package com.talvetra.wowos.home.listener

interface CaptureListener {
    /**
     * 拍照
     */
    fun takePictures(recording: Boolean)

    /**
     * 录屏开始
     */
    fun recordStart(maxProgress: Long)

    /**
     * 录屏暂停
     */
    fun recordPause(time: Long, totalTime: Long, progress: Float)

    /**
     * 录屏恢复
     */
    fun recordResume()

    /**
     * 录屏错误
     */
    fun recordError()
}
