/*
 * A single process-wide MutableLiveData shared by everything that posts or observes wxmessage.
 */
package com.talvetra.wowos.base.weixin

import com.talvetra.wowos.base.bean.result.WResult

import androidx.lifecycle.MutableLiveData

object WXliveData {

    val wxmessage = MutableLiveData<WResult<String>>()

}
