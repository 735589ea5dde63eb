package com.talvetra.wowos.base.task.im.update

import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.profile.FetchBaseProfile
import com.talvetra.wowos.base.util.BeanUtils
import kotlinx.coroutines.runBlocking

/**
 * 从服务端重新拉取用户资料并写入库中
 */
class UpdateDBUserTask(val user: WowoUserBean) : Runnable {
    override fun run() {
        if (user.wid.isEmpty()) return
        val result = runBlocking { FetchBaseProfile(WRepository).executeNow(user.wid) }
        if (result is WResult.Success) {
            BeanUtils.updateUserMessage(user.wid, result.data.user)
        }
    }
}
