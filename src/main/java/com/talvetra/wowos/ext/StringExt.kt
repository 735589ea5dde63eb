/*
 * Parses JSON into an ActBean with the shared Moshi adapter; a failure is logged and returns null.
 */
package com.talvetra.wowos.ext

import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.util.WowoLog

fun String.toActBean():ActBean?{
    val adapter=WowoKit.moshi.adapter(ActBean::class.java)
    try {
        return adapter.fromJson(this)
    } catch (e: Exception) {
        WowoLog.e(e)
        return null
    }
}
