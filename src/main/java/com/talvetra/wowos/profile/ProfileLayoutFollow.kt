/*
 * Follows a user from the profile screen: it asks WRepository to follow and takes the relation
 * status from the reply. Then, on Main, it shows a toast, raises the fan count by one, redraws the
 * header and records a profile_follow event with the source label.
 */
package com.talvetra.wowos.profile

import app.toast.BaseToast
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.util.json.GIOBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileLayout.follow(wowoId: String) {
    try {
        // Nothing happens when no user is loaded.
        userProfile?.user ?: return
        userProfile?.user?.run {
            val result = WRepository.follow(wowoId)
            this.relationStatus = result.user.relationStatus
        }

        withContext(Dispatchers.Main) {
            BaseToast.show("关注成功")
            userProfile?.user?.run {
                this.fansCount = (userProfile?.user?.fansCount ?: 0) + 1
            }
            if (model != null && userProfile != null) {
                model!!.setData(userProfile?.user!!, true)
                adapter.notifyDataChanged(model!!)
            }

            AbstractGrowingIO.getInstance().track(
                "profile_follow",
                GIOBuilder().withAttributeToString("from", this@follow.from).toJSONObject()
            )
        }
    } catch (e: Exception) {
        BaseToast.show(e.message)
    }
}
