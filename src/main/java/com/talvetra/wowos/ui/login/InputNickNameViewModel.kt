/*
 * Passes text to textSpam together with the private MutableLiveData, and observers read that same
 * holder through the read-only spamEvent.
 */
package com.talvetra.wowos.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.feed.TextSpam

import kotlinx.coroutines.launch

class InputNickNameViewModel(val textSpam: TextSpam) : ViewModel() {
    private val _spamEvent = MutableLiveData<WResult<Any>>()
    val spamEvent:LiveData<WResult<Any>>
    get() = _spamEvent
    
    fun spanFeedText(text:String) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch {
            textSpam.invoke(text,_spamEvent)
        }
    }
    
}
