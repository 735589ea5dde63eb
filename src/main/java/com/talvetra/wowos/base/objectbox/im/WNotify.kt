package com.talvetra.wowos.base.objectbox.im

import com.talvetra.wowos.base.bean.network.WowoUserBean
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * ObjectBox assigns the id on the first put when it is 0. The default updateTime is taken when
 * each instance is created, not when it is stored.
 */
@Entity
data class WNotify(
    @Id var id: Long = 0,
    var type: Int = 0,// type of message
    var messageId: String? = null,// message id
    val from: String? = null,// pub wid
    val fid: String? = null,// the feed id
    val uuid: String? = null,// uuid
    val authorWid: String? = null, // author's wid
    val cover: String? = null,// feed cover
    val content: String? = null,// description or feed content
    val isVideo: Boolean = false,// if it is video feed
    val likeCount: Int = 0, // number of likes
    var updateTime: Long = System.currentTimeMillis(), // defaults to the creation time
    var timeStamp: Long = 0,// message timestamp
    val gotoString: String? = null, // goto target
    var isRead: Boolean = false
) {

    // one-to-one relation to the related user
    @JvmField var user : ToOne<WowoUserBean> = ToOne(this, WNotify_.user)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
