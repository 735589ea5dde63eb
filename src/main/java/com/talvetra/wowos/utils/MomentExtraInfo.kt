package com.talvetra.wowos.utils

import com.talvetra.wowos.base.bean.network.Video

/**
 * Output settings for processing a video: its size fitted inside 720x1280 (or 1280x720 for a wide
 * one) with even sides, and its own bit rate and frame rate, or 5 Mbit/s and 30 fps when unknown.
 */
class MomentExtraInfo(video: Video?) {
    val targetSize: IntArray
    val videoBitRate: Int
    val videoFPS: Int

    init {
        val w = video?.width ?: 0
        val h = video?.height ?: 0
        targetSize = if (w <= 0 || h <= 0) {
            intArrayOf(720, 1280)
        } else {
            val maxW = if (w > h) 1280f else 720f
            val maxH = if (w > h) 720f else 1280f
            val scale = minOf(1f, maxW / w, maxH / h)
            intArrayOf((w * scale).toInt() / 2 * 2, (h * scale).toInt() / 2 * 2)
        }
        videoBitRate = video?.avgBitrate?.takeIf { it > 0 } ?: 5 * 1024 * 1024
        videoFPS = video?.frameRate?.toInt()?.takeIf { it > 0 } ?: 30
    }
}
