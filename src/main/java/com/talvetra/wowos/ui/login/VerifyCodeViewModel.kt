/*
 * Drives the verify-code screen. Each public method starts a coroutine in viewModelScope and hands
 * one of three use cases the LoginParam together with the MutableLiveData that use case should
 * fill. The screen observes the matching read-only LiveData. Coroutines are cancelled when the
 * ViewModel is cleared, and phoneNumber is a plain mutable field that these methods never read.
 */
package com.talvetra.wowos.ui.login

import androidx.lifecycle.LiveData

import com.talvetra.wowos.base.bean.network.UserBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.domain.login.UCBindPhoneCode
import com.talvetra.wowos.base.domain.login.UCGetPhoneCode
import com.talvetra.wowos.base.domain.login.UCVerifyPhoneCode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class VerifyCodeViewModel(
  val ucVerifyCode: UCVerifyPhoneCode,
  val bindPhone: UCBindPhoneCode,
  val getPhoneCodeUseCase: UCGetPhoneCode,
) : ViewModel() {

  var phoneNumber = ""

  private val _verifyResult = MutableLiveData<WResult<UserBean>>()
  private val _bindEvent = MutableLiveData<WResult<Any>>()
  private val _phoneCodeResult = MutableLiveData<WResult<String>>()

  val bindEvent: LiveData<WResult<Any>> get() = _bindEvent
  val phoneCodeResult: LiveData<WResult<String>> get() = _phoneCodeResult
  val verifyResult: LiveData<WResult<UserBean>> get() = _verifyResult

  fun bindPhone(param: LoginParam) {
    viewModelScope.launch {
      // bindPhone here resolves to the constructor property, not this method, so the call invokes
      // the use case instead of recursing.
      bindPhone.invoke(param, _bindEvent)
    }
  }

  fun getPhoneCode(param: LoginParam) {
    viewModelScope.launch {
      getPhoneCodeUseCase.invoke(param, _phoneCodeResult)
    }
  }

  fun verify(param: LoginParam) {
    viewModelScope.launch {
      ucVerifyCode.invoke(param, _verifyResult)
    }
  }
}
