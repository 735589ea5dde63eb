/*
 * Int LiveData kept in step with the per-user MMKV store: it loads the stored value, defaulting to
 * 0, and writes every update back.
 */
package com.talvetra.wowos.base.im

import com.talvetra.wowos.base.MMKVUser
import androidx.lifecycle.MutableLiveData

class MMKVIntLiveData(val mmkvKey: String) : MutableLiveData<Int>() {
    init {
        postValue(MMKVUser()?.getInt(mmkvKey, 0) ?: 0)
    }

    override fun postValue(value: Int) {
        super.postValue(value)
        MMKVUser()?.putInt(mmkvKey, value)
    }

    override fun setValue(value: Int) {
        super.setValue(value)
        MMKVUser()?.putInt(mmkvKey, value)
    }
}
