/*
 * Backs a session list screen by exposing a lazily created ObjectBox live query of valid sessions
 * and by refreshing sessions in the user box store. One path fetches the outer friend-request list
 * and stores it, marshalled, in the request session. The other fetches user info for each chatting
 * session and links it as the session owner. Both write WSession rows back instead of returning
 * results, so observers of the live data pick up the changes.
 */
package com.talvetra.wowos.ui.im.session

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.RequestListOuterBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.friend.UCRequestListOuter
import com.talvetra.wowos.base.domain.im.UCGetUserInfo
import com.talvetra.wowos.base.im.WowoIm
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WSession
import com.talvetra.wowos.base.util.marshall
import com.talvetra.wowos.base.util.WowoLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.objectbox.android.ObjectBoxLiveData

class SessionListViewModel(val getUserInfo: UCGetUserInfo, val requestList: UCRequestListOuter) :
    ViewModel() {

    /**
     * Set while an updateUserInfo batch runs; calls arriving during that time are dropped, not
     * queued.
     */
    private var isUpdating = false

    fun getRequestListOuter() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = requestList.executeNow("")
                if (result is WResult.Success) {
                    WowoIm.needRefreshNewFriendRequest.postValue(false)
                    val oldSession = WowoIm.getRequestSession()
                    // An empty list stores null content; otherwise the bean goes into a Bundle
                    // keyed by its class name and is marshalled to bytes.
                    val byteArray = if (result.data.count > 0) {
                        Bundle().apply {
                            putParcelable(
                                RequestListOuterBean::class.java.name,
                                result.data as Parcelable
                            )
                        }.marshall()
                    } else {
                        null
                    }
                    val newSession = oldSession.copy(
                        timeStamp = System.currentTimeMillis(),
                        contentByteArray = byteArray
                    )
                    // Sets the copy's owner id from the old session before saving, so the owner
                    // link is written with it.
                    newSession.owner.targetId = oldSession.owner.targetId
                    ObjectBox.userBoxStore.boxFor(WSession::class.java)
                        .put(newSession)
                } else if (result is WResult.Error) {
                    WowoLog.e(result.exception.message)
                }
            }
        }
    }

    fun updateUserInfo(sessionList: List<WSession>) {
        if (sessionList.isEmpty()) {
            return
        }
        if (isUpdating) {
            return
        }
        isUpdating = true
        viewModelScope.launch {
            sessionList.filter { !TextUtils.isEmpty(it.chatWith) }
                .forEach {
                    // The filter keeps only non-empty chatWith values, so the !! holds; lookups
                    // run one after another.
                    val result = getUserInfo.executeNow(it.chatWith!!)
                    if (result is WResult.Success) {
                        // Reloads the row by id rather than saving the passed-in object, and skips
                        // sessions no longer stored.
                        val session = ObjectBox.userBoxStore.boxFor(WSession::class.java).get(it.id)
                            ?: return@forEach
                        session.owner.target = result.data
                        // A null user leaves the owner id at 0.
                        session.owner.targetId = result.data?.id ?: 0L
                        session.timeStamp = System.currentTimeMillis()
                        ObjectBox.userBoxStore.boxFor(WSession::class.java).put(session)
                    }
                }
            // Reset once every session has been handled, so the next list can be processed.
            isUpdating = false
        }
    }

    private var sessionLiveData: ObjectBoxLiveData<WSession>? = null

    fun getLiveData(): ObjectBoxLiveData<WSession> {
        // Built on first call only, so every observer shares one query-backed live data.
        if (sessionLiveData == null) {
            sessionLiveData = ObjectBoxLiveData<WSession>(ObjectBox.validSessionListQuery)
        }
        return sessionLiveData!!
    }
}
