/*
 * Boolean LiveData kept in step with the per-user MMKV store: it loads the stored value,
 * defaulting to false, and writes every update back.
 */
package com.talvetra.wowos.base.im

import com.talvetra.wowos.base.MMKVUser
import androidx.lifecycle.MutableLiveData

class MMKVBooleanLiveData(val mmkvKey: String) : MutableLiveData<Boolean>() {
    init {
        postValue(MMKVUser()?.getBoolean(mmkvKey, false) ?: false)
    }

    override fun postValue(value: Boolean) {
        // Storage is written right away, while observers get the posted value later on the main
        // thread.
        super.postValue(value)
        MMKVUser()?.putBoolean(mmkvKey, value)
    }

    override fun setValue(value: Boolean) {
        super.setValue(value)
        MMKVUser()?.putBoolean(mmkvKey, value)
    }
}
