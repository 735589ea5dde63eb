/*
 * Loads the third-party options for this device through UCAddThirdPartyPanel, caches them in
 * listAddThirdParty and shows the add dialog on the main thread. On error it only shows a toast
 * with the exception message.
 */
package com.talvetra.wowos.profile

import app.toast.BaseToast
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.blog.UCAddThirdPartyPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileLayout.fetchAddThirdPartyList() {
    val uc = UCAddThirdPartyPanel(WRepository)
    when (val result = uc.executeNow(WowoKit.getDeviceId())) {
        is WResult.Success -> {
            listAddThirdParty = result.data.nowOption
            withContext(Dispatchers.Main) {
                showAddThirdPartyDialog()
            }
        }
        is WResult.Error -> {
            BaseToast.show(result.exception.message)
        }
        else -> {}
    }
}
