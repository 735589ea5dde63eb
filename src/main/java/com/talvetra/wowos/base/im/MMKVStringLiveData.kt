package com.talvetra.wowos.base.im

import com.talvetra.wowos.base.MMKVUser
import g.n.x

class MMKVStringLiveData(val mmkvKey: String) : x<String>() {
    init {
        // Uses the overridden postValue, so the read value (empty when absent) is written back.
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
