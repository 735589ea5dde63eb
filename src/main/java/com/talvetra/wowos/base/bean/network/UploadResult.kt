/*
 * Holds the fields of an upload's result.
 */
package com.talvetra.wowos.base.bean.network

import android.text.TextUtils

data class UploadResult(
    var guid: String = "",
    var url: String = "",
    var extension: String = "",
    var uuid: String = "",
    var allUrl: String = "",
    var isFinished: Int = -1
) {

    /**
     * True only if guid and url are non-empty and isFinished is 1; the default of -1 fails.
     */
    fun checkValid() = if (TextUtils.isEmpty(guid) || TextUtils.isEmpty(url) ||
        isFinished != 1
    ) false else true
}
