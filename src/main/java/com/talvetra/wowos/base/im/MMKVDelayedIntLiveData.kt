/*
 * Int LiveData backed by the per-user MMKV store, where posts are debounced by one second and
 * setValue applies at once.
 */
package com.talvetra.wowos.base.im

import com.talvetra.wowos.base.MMKVUser
import com.talvetra.wowos.base.util.task.AccountHelper
import androidx.lifecycle.MutableLiveData

class MMKVDelayedIntLiveData(val mmkvKey: String) : MutableLiveData<Int>() {
    val TAG = hashCode()

    init {
        // This goes through the delayed post, so the stored value reaches observers about a second
        // after construction.
        postValue(MMKVUser()?.getInt(mmkvKey, 0) ?: 0)
    }

    override fun postValue(value: Int) {
        // Drops any pending update and schedules the new one a second later
        AccountHelper.cancel(TAG)
        AccountHelper.postDelayed(TAG, Runnable {
            super.setValue(value)
            MMKVUser()?.putInt(mmkvKey, value)
        }, 1000L)
    }

    override fun setValue(value: Int) {
        // Cancels a pending post so it cannot overwrite this value a second later.
        AccountHelper.cancel(TAG)
        super.setValue(value)
        MMKVUser()?.putInt(mmkvKey, value)
    }
}
