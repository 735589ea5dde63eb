/*
 * ViewModel that fetches one feed's information by id: getFeedInfo launches the use case in
 * viewModelScope with the private holder, and screens observe feedDisplayResult for the
 * FeedListBean result.
 */
package com.talvetra.wowos.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.FeedListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.im.UCGetFeedInfo

import kotlinx.coroutines.launch

class HomeFeedWrapModel(val getFeedInfo: UCGetFeedInfo) :ViewModel() {

    private val _feedResult = MutableLiveData<WResult<FeedListBean>>()
    val feedDisplayResult: LiveData<WResult<FeedListBean>>
        get() = _feedResult

    fun getFeedInfo(fid:String){
        viewModelScope.launch {
            getFeedInfo.invoke(fid,_feedResult)
        }
    }
}
