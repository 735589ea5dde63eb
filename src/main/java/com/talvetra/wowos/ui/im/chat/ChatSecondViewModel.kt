/*
 * Keeps a lazily built ObjectBox live query of the messages with one chat partner that carry a
 * non-empty feedId. It also launches coroutines that report a feed and request profile feeds or
 * activity feeds in pages of ten. The use cases post their results into MutableLiveData, which the
 * view observes. Both paging calls share one index counter.
 */
package com.talvetra.wowos.ui.im.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.QueryActFeedBean
import com.talvetra.wowos.base.bean.network.UserProfileBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.ActParam
import com.talvetra.wowos.base.data.ProfileParam
import com.talvetra.wowos.base.domain.act.UCQueryActFeed
import com.talvetra.wowos.base.domain.feed.FeedReport
import com.talvetra.wowos.base.domain.profile.FetchProfile
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.objectbox.im.WMessage
import com.talvetra.wowos.base.objectbox.im.WMessage_

import kotlinx.coroutines.launch

import io.objectbox.android.ObjectBoxLiveData

class ChatSecondViewModel(
    val feedReport: FeedReport,
    val fetchProfile: FetchProfile,
    val ucQueryActFeed: UCQueryActFeed,
) : ViewModel() {

    private var messageLiveData: ObjectBoxLiveData<WMessage>? = null

    /**
     * The id matters only on the first call. Later calls return the cached query whatever id they
     * pass.
     */
    fun getMessageLiveData(id: String): ObjectBoxLiveData<WMessage> {
        if (messageLiveData == null) {
            messageLiveData = ObjectBoxLiveData(
                ObjectBox.userBoxStore.boxFor(WMessage::class.java).query().equal(WMessage_.chatWith, id)
                    .notNull(WMessage_.feedId).notEqual(WMessage_.feedId, "").build()
            )
        }
        return messageLiveData!!
    }

    fun reportFeed(fid: String) {
        viewModelScope.launch {
            feedReport.invoke(fid)
        }
    }

    private val _fetchResult = MutableLiveData<WResult<UserProfileBean>>()
    val fetchResult: LiveData<WResult<UserProfileBean>> = _fetchResult

    /**
     * The page counter is shared by loadFeed and queryActFeed, so each call from either one moves
     * both forward.
     */
    var index = 0

    fun loadFeed(wid: String) {
        viewModelScope.launch {
            // The counter rises before use, so the first request passes 10 as its second argument,
            // not 0. For example, two loadFeed calls and then one queryActFeed call pass 10, 20
            // and 30.
            index++
            val param = ProfileParam(wid, index * 10, 10)
            fetchProfile.invoke(param, _fetchResult)
        }
    }

    val _data: MutableLiveData<WResult<QueryActFeedBean>> = MutableLiveData()
    val data: LiveData<WResult<QueryActFeedBean>>
        get() = _data

    fun queryActFeed(actId: String) {
        viewModelScope.launch {
            index++
            val param = ActParam(actId, index * 10, 10)
            ucQueryActFeed.invoke(param, _data)
        }
    }
}
