package com.talvetra.wowos.base.task.im.update

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.im.UCGetFeedInfo
import com.talvetra.wowos.base.util.BeanUtils
import kotlinx.coroutines.runBlocking

/**
 * 从服务端重新拉取 feed 并写入库中
 */
class UpdateDBFeedTask(val feed: FeedBean) : Runnable {
    override fun run() {
        if (feed.fid.isEmpty()) return
        val result = runBlocking { UCGetFeedInfo(WRepository).executeNow(feed.fid) }
        if (result is WResult.Success) {
            result.data.feedList.firstOrNull { it.fid == feed.fid }?.let {
                BeanUtils.updateFeedMessage(it)
            }
        }
    }
}
