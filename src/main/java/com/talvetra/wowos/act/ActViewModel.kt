/*
 * Holds the paging position and the LiveData outputs for an act's feed list and for feed likes.
 * Each request launches in viewModelScope and hands its use case the MutableLiveData that
 * observers read through data or feedLikeResult.
 */
package com.talvetra.wowos.act

import androidx.lifecycle.LiveData

import com.talvetra.wowos.base.bean.network.FeedBean
import com.talvetra.wowos.base.bean.network.QueryActFeedBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.ActParam
import com.talvetra.wowos.base.data.FeedLikeParam
import com.talvetra.wowos.base.domain.act.UCQueryActFeed
import com.talvetra.wowos.base.domain.feed.UCFeedLike

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class ActViewModel(val ucQueryActFeed: UCQueryActFeed, val feedLike: UCFeedLike) : ViewModel() {
    /**
     * This is a page number, not an offset; it resets to 0 on a fresh load and goes up by one on
     * each load-more.
     */
    private var index = 0
    val _data = MutableLiveData<WResult<QueryActFeedBean>>()
    private val _feedLikeResult = MutableLiveData<WResult<FeedBean>>()
    val data: LiveData<WResult<QueryActFeedBean>>
        get() = _data

    val feedLikeResult: LiveData<WResult<FeedBean>>
        get() = _feedLikeResult

    fun feedLike(param: FeedLikeParam) {
        viewModelScope.launch {
            feedLike.invoke(param, _feedLikeResult)
        }
    }

    fun queryActFeed(loadMore: Boolean, actId: String) {
        viewModelScope.launch {
            if (loadMore) {
                // The index moves before the query runs, whatever that query returns.
                index++
            } else {
                index = 0
            }
            // The page size is fixed at 10, so the offset is index*10; after a refresh and two
            // load-more calls, index 2 gives offset 20 with count 10.
            val param = ActParam(actId, index * 10, 10)
            ucQueryActFeed.invoke(param, _data)
        }
    }
}
