/*
 * String LiveData kept in step with the per-user MMKV store: it loads the stored string, or the
 * default when none is stored or MMKVUser is null, and writes every update back.
 */
package com.talvetra.wowos.base.im

import com.talvetra.wowos.base.MMKVUser
import androidx.lifecycle.MutableLiveData

class MMKVStringLiveData(val mmkvKey: String) : MutableLiveData<String>() {
    init {
        postValue(MMKVUser()?.getString(mmkvKey, "") ?: "")
    }

    override fun postValue(value: String) {
        super.postValue(value)
        MMKVUser()?.putString(mmkvKey, value)
    }

    override fun setValue(value: String) {
        super.setValue(value)
        MMKVUser()?.putString(mmkvKey, value)
    }
}
