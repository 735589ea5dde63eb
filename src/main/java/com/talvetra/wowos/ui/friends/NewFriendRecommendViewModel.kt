/*
 * Exposes recommended-friend results as read-only LiveData. getList starts a coroutine in
 * viewModelScope and hands the page key (default "1") and the private MutableLiveData to
 * ucGetRecommendList, so whatever the use case stores there appears through list.
 */
package com.talvetra.wowos.ui.friends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.UserRecommendBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.friends.UCFriendRecommend

import kotlinx.coroutines.launch

class NewFriendRecommendViewModel (val ucGetRecommendList:UCFriendRecommend):ViewModel() {

    private val _list = MutableLiveData<WResult<UserRecommendBean>>()

    val list: LiveData<WResult<UserRecommendBean>>
        get() = _list

    fun getList(next:String="1") {
        viewModelScope.launch {
            ucGetRecommendList.invoke(next,_list)
        }
    }
}
