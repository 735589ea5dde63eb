package com.talvetra.wowos.base.bean.network

/**
 * A local video file and its meta data, filled by VideoUtils.getVideoFixMetaInfo: size in bytes,
 * length in ms, avgBitrate in bit/s, rotate in degrees; osPercent is the share of the original
 * sound kept when the video is processed (100 = all of it).
 */
class Video {
    var path: String = ""
    var width: Int = 0
    var height: Int = 0
    var length: Long = 0L
    var size: Int = 0
    var avgBitrate: Int = 0
    var frameRate: Float = 0f
    var rotate: Int = 0
    var osPercent: Int = 100
    var isChosenFromLocal: Boolean = false
}
