/*
 * Connects a webview screen to three use cases: account cancellation, requesting a phone
 * verification code, and loading an activity feed. Each public call launches a coroutine in
 * viewModelScope, so the work stops when the ViewModel is cleared. Each call passes its use case
 * the private MutableLiveData that backs the matching read-only property observers watch.
 */
package com.talvetra.wowos.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.wowos.base.bean.network.QueryActFeedBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.ActParam
import com.talvetra.wowos.base.data.LoginParam
import com.talvetra.wowos.base.domain.act.UCQueryActFeed
import com.talvetra.wowos.base.domain.login.UCCancellation
import com.talvetra.wowos.base.domain.login.UCGetPhoneCode
import kotlinx.coroutines.launch

class WebviewModel(
    val cancellation: UCCancellation,
    val getPhoneCodeUseCase: UCGetPhoneCode,
    val ucQueryActFeed: UCQueryActFeed
) : ViewModel() {

    private val _cancellationEvent = MutableLiveData<WResult<Any>>()
    /**
     * This is the same object as _cancellationEvent, typed as LiveData so that only this class and
     * the use cases it hands the backing field to can set values.
     */
    val cancellationEvent: LiveData<WResult<Any>> = _cancellationEvent
    private val _verifyCodeEvent = MutableLiveData<WResult<String>>()

    val verifyCodeEvent: LiveData<WResult<String>> = _verifyCodeEvent


    fun cancelUser(verifyCode: String) {
        viewModelScope.launch {
            cancellation(verifyCode, _cancellationEvent)
        }
    }

    fun getVerifyCode() {
        viewModelScope.launch {
            val param = LoginParam(type = "3")
            getPhoneCodeUseCase(param, _verifyCodeEvent)
        }
    }

    private val _data = MutableLiveData<WResult<QueryActFeedBean>>()
    val actInfo: LiveData<WResult<QueryActFeedBean>> = _data

    /**
     * Every call launches its own coroutine, so overlapping calls run side by side and each writes
     * into the same _data that actInfo exposes.
     */
    fun queryActFeed(actId: String) {
        viewModelScope.launch {
            val param = ActParam(actId, 0, 10)
            ucQueryActFeed(param, _data)
        }
    }

}
