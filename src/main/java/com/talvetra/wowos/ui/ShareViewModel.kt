/*
 * Carries a single loading-flag event that observers of this ViewModel can react to.
 */
package com.talvetra.wowos.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talvetra.wowos.base.bean.result.event.WEvent

class ShareViewModel : ViewModel() {
    val loadingEvent = MutableLiveData<WEvent<Boolean>>()
}
