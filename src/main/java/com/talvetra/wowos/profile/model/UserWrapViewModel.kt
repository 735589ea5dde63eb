/*
 * Fetches user count data: getUserInfo launches the UCUserCount use case in viewModelScope, which
 * writes into _userData, and observers read the result through userData, a read-only view of that
 * same object.
 */
package com.talvetra.wowos.profile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.UserCountBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.user.UCUserCount
import kotlinx.coroutines.launch

class UserWrapViewModel(
    val count: UCUserCount,
) : ViewModel() {

    val _userData = MutableLiveData<WResult<UserCountBean>>()

    val userData = _userData as LiveData<WResult<UserCountBean>>

    fun getUserInfo() {
        viewModelScope.launch {
            count.invoke("", _userData)
        }
    }

}
