/*
 * Provides the notification list as observable data and links missing users onto notification
 * rows. notifyList wraps the ObjectBox.getValidNotify() query in a single cached
 * ObjectBoxLiveData. updateNotifyList selects rows that have no linked user and fetches each
 * sender with UCGetUserInfo inside viewModelScope. It then writes the linked rows back with one
 * put. An isUpdating flag stops a second run from starting while one is in progress.
 */
package com.talvetra.wowos.ui.notify

import android.text.TextUtils
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.im.UCGetUserInfo
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WNotify
import com.talvetra.wowos.base.objectbox.im.WNotifyType
import com.talvetra.wowos.base.util.WowoLog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.objectbox.android.ObjectBoxLiveData
import kotlinx.coroutines.launch

class NotifyViewModel : ViewModel() {

    /**
     * Stays null until notifyList is first read.
     */
    private var notifyListLiveData: ObjectBoxLiveData<WNotify>? = null

    val notifyList: ObjectBoxLiveData<WNotify>
        get() {
            if (notifyListLiveData == null) {
                notifyListLiveData = ObjectBoxLiveData(ObjectBox.getValidNotify())
            }
            return notifyListLiveData!!
        }

    private var isUpdating = false
    fun updateNotifyList(list: MutableList<WNotify>) {
        val emptyList = mutableListOf<WNotify>()
        for (notifyBox in list) {
            // Only rows with no user target and a non-empty from value need a lookup.
            if (notifyBox.user.target != null || TextUtils.isEmpty(notifyBox.from)) {
                continue
            }
            // Official notifications are never looked up.
            if (notifyBox.type == WNotifyType.TYPE_NEW_OFFICIAL.type) continue
            emptyList.add(notifyBox)
        }
        if (emptyList.isEmpty()) return
        // A call made while busy is dropped, not queued, so its rows wait for a later call.
        if (isUpdating) return

        isUpdating = true
        val updateList = mutableListOf<WNotify>()
        viewModelScope.launch {
            for (notifyBox in emptyList) {
                if (TextUtils.isEmpty(notifyBox.from)) continue
                when (val userInfo = UCGetUserInfo(WRepository).executeNow(notifyBox.from!!)) {
                    is WResult.Success -> {
                        WowoLog.d(userInfo.data.toString())
                        // The wid is checked, but the link is set from the user's id.
                        if (!TextUtils.isEmpty(userInfo.data?.wid)) {
                            notifyBox.user.targetId = userInfo.data!!.id
                            notifyBox.updateTime = System.currentTimeMillis()
                            updateList.add(notifyBox)
                        }
                    }
                    is WResult.Error -> {
                        WowoLog.e(userInfo.exception)
                    }
                    else -> {}
                }
            }
            if (updateList.isNotEmpty()) {
                // All changes are written in one put, which ObjectBoxLiveData can pick up through
                // its query.
                ObjectBox.getUserBoxStore().boxFor<WNotify>(WNotify::class.java).put(updateList)
            }
            isUpdating = false
        }
    }
}
