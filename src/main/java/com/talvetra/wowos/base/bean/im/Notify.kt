package com.talvetra.wowos.base.bean.im

import com.squareup.moshi.JsonClass

/**
 * 通知
 */
@JsonClass(generateAdapter = true)
data class Notify(
    /**
     * 通知来源
     */
    val from: String? = null,
    val fid: String? = null,
    val uuid: String? = null,
    /**
     * 作者 wid
     */
    val authorWid: String? = null,
    /**
     * 封面
     */
    val cover: String? = null,
    var gotoString: String? = null,
    val content: String? = null,
    /**
     * 是否为视频
     */
    val isVideo: Boolean = false,
    /**
     * 点赞数量
     */
    val likeCount: Int = 0,
    /**
     * 时间戳
     */
    val timeStamp: Long = 0L
)
