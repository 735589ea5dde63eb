/*
 * Requests a phone code through UCGetPhoneCode and exposes the outcome as read-only LiveData, with
 * a mutable phoneNumber for callers. getPhoneCode starts the use case in viewModelScope and hands
 * it the private MutableLiveData to fill, so the request is cancelled when the ViewModel is
 * cleared.
 */
package com.talvetra.wowos.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.domain.login.UCGetPhoneCode
import kotlinx.coroutines.launch

class GetPhoneCodeViewModel(
    private val getPhoneCodeUseCase: UCGetPhoneCode
) : ViewModel() {

    var phoneNumber: String = ""

    private val _phoneCodeResult = MutableLiveData<WResult<String>>()
    val phoneCodeResult: LiveData<WResult<String>>
        get() = _phoneCodeResult

    fun getPhoneCode(param: LoginParam) {
        viewModelScope.launch {
            getPhoneCodeUseCase(param, _phoneCodeResult)
        }
    }


}
