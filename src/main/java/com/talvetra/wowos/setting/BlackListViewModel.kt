/*
 * Loads the black list page by page and removes users from it, calling WRepository in
 * viewModelScope coroutines and posting each outcome as a WResult to LiveData.
 */
package com.talvetra.wowos.setting

import com.talvetra.wowos.base.bean.network.UserListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.WRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class BlackListViewModel : ViewModel() {

    val userData = MutableLiveData<WResult<UserListBean>>()
    val remBlack = MutableLiveData<WResult<String>>()
    var index = 0

    fun fetchBlackList(loadMore: Boolean) {
        viewModelScope.launch {
            // A refresh goes back to page 0; a load-more steps forward before the request, e.g.
            // from 1 to 2, which gives offset "20".
            if (loadMore) {
                index += 1
            } else {
                index = 0
            }
            try {
                val res = WRepository.blackList(
                    (index * 10).toString()
                )
                userData.postValue(WResult.Success(res))
            } catch (e: Exception) {
                // Undo the step so the next load-more asks again for the page that failed.
                if (loadMore) {
                    index -= 1
                }
                userData.postValue(WResult.Error(e))
            }
        }
    }

    fun remBlack(targetWid: String) {
        viewModelScope.launch {
            try {
                WRepository.remBlack(
                    targetWid
                )
                // Success carries targetWid so an observer can tell which user was removed.
                remBlack.postValue(WResult.Success(targetWid))
            } catch (e: Exception) {
                remBlack.postValue(WResult.Error(e))
            }
        }
    }
}
