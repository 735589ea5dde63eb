/*
 * Returns the user for a wid from the local ObjectBox store if one is cached; otherwise it fetches
 * base info from the repository, stores it and returns it.
 */
package com.talvetra.wowos.base.domain.im

import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.objectbox.ObjectBox

/**
 * 根据WID获取用户信息
 */
class UCGetUserInfo(val repository: IRepository, val isAttachThread:Boolean = true) :
    UseCase<String, WowoUserBean?>() {
    override suspend fun execute(param: String): WowoUserBean? {
        val userBeanBox = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java)
        val user: List<WowoUserBean> = userBeanBox.query().equal(WowoUserBean_.wid, param)
            .build().find()
        val cachedUser = user.getOrNull(0)
        return if (cachedUser!=null){
            cachedUser
        }else{
            // isAttachThread picks getUserBaseInfo or getUserBaseInfoNormalThread for the fetch.
            val userNetworkBean =  if(isAttachThread)  repository.getUserBaseInfo(param)
            else repository.getUserBaseInfoNormalThread(param)
            // put returns the assigned id, which is copied into the returned bean.
            userNetworkBean.user.copy(id = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java).put(userNetworkBean.user))
        }
    }
}
