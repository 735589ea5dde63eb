/*
 * Refreshes one user's record from the remote repository and saves it in the ObjectBox user store.
 * It looks up stored rows whose wid matches the parameter and reduces them to one with
 * makeSureOnly, then always fetches fresh base info. If a stored row exists, the fetched user is
 * written over it; otherwise a new row is inserted.
 */
package com.talvetra.wowos.base.domain.im

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean
import com.talvetra.wowos.base.bean.network.WowoUserBean_
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.objectbox.ObjectBox

/**
 * description:
 * 用户详情（强制远程获取）
 */
class UCGetUserInfoForce(
    val repository: IRepository,
    val isAttachThread: Boolean = true
) : UseCase<String, WowoUserBean>() {
    override suspend fun execute(parameters: String): WowoUserBean {
        val userBox = ObjectBox.userBoxStore.boxFor(WowoUserBean::class.java)
        val queryBuilder = userBox.query().equal(WowoUserBean_.wid, parameters)
        val list = queryBuilder.build().find()
        val singleUser = ObjectBox.makeSureOnly(list, userBox)

        // isAttachThread, which defaults to true, only selects which repository method runs; both
        // methods return a UserBean.
        val response: UserBean = if (isAttachThread) {
            repository.getUserBaseInfo(parameters)
        } else {
            repository.getUserBaseInfoNormalThread(parameters)
        }
        val user = response.user
        // The fetched user is copied with the stored row's id so that put replaces that row
        // instead of adding another one. No put happens if the fetch throws.
        return if (singleUser != null) {
            val updateUser = user.copy(id = singleUser.id)
            userBox.put(updateUser)
            updateUser
        } else {
            // The returned copy carries the id that put gave the new row.
            val id = userBox.put(user)
            user.copy(id = id)
        }
    }
}
