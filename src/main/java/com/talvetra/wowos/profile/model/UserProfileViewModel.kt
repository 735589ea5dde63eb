/*
 * Pages the same way as the full base info model, but awaits executeNow itself and posts the
 * result, so it can roll back the page on failure.
 */
package com.talvetra.wowos.profile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserProfileBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.ProfileParam
import com.talvetra.wowos.base.domain.profile.FetchProfile
import kotlinx.coroutines.launch

class UserProfileViewModel(val fetchProfile: FetchProfile) : ViewModel() {

    private val _fetchResult = MutableLiveData<WResult<UserProfileBean>>()
    val fetchResult: LiveData<WResult<UserProfileBean>> get() = _fetchResult

    private var index = 0
    fun loadUserProfile(wowoId: String = "",loadMore: Boolean = true) {
        if (loadMore){
            index++
        }else{
            index = 0
        }
        viewModelScope.launch {
            val param = ProfileParam(wowoId, index * 10, 10)
            // For example, index 2 asks for offset 20. On Error, index drops back to 1, so the
            // next load-more asks for offset 20 again. A failed reset is not rolled back and
            // leaves index at 0.
            val result = fetchProfile.executeNow(param)
            // A failed page is asked for again by the next load-more.
            if (loadMore && result is WResult.Error) index--
            _fetchResult.postValue(result)
        }
    }

}
