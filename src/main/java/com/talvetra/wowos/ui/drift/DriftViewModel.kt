/*
 * Holds the result of loading the drift list for the screen to observe. loadList starts a
 * coroutine that calls the injected use case with an empty string and the private MutableLiveData.
 * Whatever the use case stores in that MutableLiveData is what observers of list receive.
 */
package com.talvetra.wowos.ui.drift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.bean.network.DriftListBean
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.domain.friends.UCGetDriftList

import kotlinx.coroutines.launch

class DriftViewModel(val ucGetDriftList: UCGetDriftList) : ViewModel() {
    /**
     * Only this class, and the use case it is handed to, can write to this. The public list
     * property exposes the same object as read-only LiveData.
     */
    private val _list = MutableLiveData<WResult<DriftListBean>>()

    val list: LiveData<WResult<DriftListBean>>
        get() = _list


    fun loadList() {
        // Each call starts a new coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared. Several quick calls can run at the same time, and each one writes
        // to the same _list.
        viewModelScope.launch {
            ucGetDriftList("", _list)
        }
    }
}
