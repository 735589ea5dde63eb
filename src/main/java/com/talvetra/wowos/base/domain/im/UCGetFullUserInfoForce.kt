/*
 * Fetches a user's full profile by wid from the repository on every call. The local ObjectBox
 * store only decides which row the result overwrites. In both branches the returned bean carries
 * the stored id.
 */
package com.talvetra.wowos.base.domain.im

import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.ProfileParam
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.objectbox.ObjectBox

/**
 * 根据WID获取用户全部信息,强制请求网络
 */
class UCGetFullUserInfoForce(val repository: IRepository, val isAttachThread: Boolean =true) :
    UseCase<String, WowoUserBean?>() {
    override suspend fun execute(param: String): WowoUserBean? {
        val userBeanBox = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java)
        val userList: List<WowoUserBean> = userBeanBox.query().equal(WowoUserBean_.wid, param)
            .build().find()
        val user = ObjectBox.makeSureOnly(userList, userBeanBox)

        val userProfileNetworkBean= repository.fetchUserProfile(ProfileParam(param,0,1))
        return if (user==null){
            //todo 考虑网络请求失败的情况
            userProfileNetworkBean.user.copy(id = userBeanBox.put(userProfileNetworkBean.user))
        }else{
            // Reusing the cached id makes put update the existing row instead of inserting a
            // second entry for the same wid.
            userProfileNetworkBean.user.copy(id = user.id).also {
                userBeanBox.put(it)
            }
        }
    }
}
