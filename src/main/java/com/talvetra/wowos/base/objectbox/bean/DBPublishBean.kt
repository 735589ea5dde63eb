/*
 * Holds one publish draft as an ObjectBox row: the media's local path, type, size and music clip,
 * its location and its publish state, which starts at 0.
 */
package com.talvetra.wowos.base.objectbox.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class DBPublishBean {
    /**
     * Stays 0 until ObjectBox's put assigns the new id.
     */
    @Id
    var id: Long = 0

    /**
     * 是否需要重新获取本地路径
     */
    var changeLocalPath = false
    var guids: String = ""
    var name: String? = null
    var state: Int = 0 //发布状态
    var localPath: String = "" //本地path
    /**
     * Starts as "[]", an empty JSON array, rather than empty text.
     */
    var feedContents: String = "[]" //封面地址+feedContent的json string列表
    //封面，视频，图片
    var type: Int = -1
    var height: Int? = 0
    var width: Int? = 0
    var isBlur: Boolean = false //是否blur
    var duration: Int = 0
    var location: String = ""//地点名称
    var from: String = ""
    var sid: String? = ""//视频id
    var siteInfo: String? = ""
    var osPercent: Int = 0
    var psPercent: Int = 0
    var actId: String = ""//挑战id
    var url: String = ""
    var author: String = ""//作者
    var localMusicPath: String? = null
    var musicId: Int = 0
    var startTime: Int = 0
    var endTime: Int = 0
    var isChosenFromLocal: Boolean = false//音乐是从本地选择
}
