/*
 * Unfollows a user: it takes the new relation status from WRepository, then on Main lowers the fan
 * count and redraws the header. Failures show the exception message.
 */
package com.talvetra.wowos.profile

import app.toast.BaseToast
import com.talvetra.wowos.base.data.WRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

suspend fun ProfileLayout.remFollow(wowoId: String) {
    try {
        userProfile?.user?.run {
            val result = WRepository.remFollow(wowoId)
            this.relationStatus = result.user.relationStatus
        }

        withContext(Dispatchers.Main) {
            userProfile?.user?.run {
                // Clamped at zero; a missing count counts as 1, giving 0.
                this.fansCount = max((userProfile?.user?.fansCount ?: 1) - 1, 0)
            }
            setUserMessage(userProfile?.user)
        }
    } catch (e: Exception) {
        BaseToast.show(e.message)
    }
}
