/*
 * Runs the login use case for a code and exposes its outcome. login launches wechatLogin in
 * viewModelScope, the use case writes its WResult into _registerResult, and observers read that
 * through the read-only registerResult.
 */
package com.talvetra.wowos.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.login.UCWechatLogin

import kotlinx.coroutines.launch

class LoginWayViewModel(var wechatLogin: UCWechatLogin) : ViewModel() {
    private val _registerResult = MutableLiveData<WResult<UserBean>>()
    val registerResult: LiveData<WResult<UserBean>>
        get() = _registerResult

    fun login(code: String) {
        viewModelScope.launch {
            wechatLogin.invoke(code, _registerResult)
        }
    }
}
