package com.talvetra.wowos

import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.util.WowoLog

/**
 * Asks the MSA SDK for the device's OAID as soon as it is made; a found id is handed to the
 * updater.
 */
class MiitHelper(private val updater: AppIdsUpdater) : IIdentifierListener {

    interface AppIdsUpdater {
        fun OnIdsAvalid(id: String)
    }

    init {
        val code = MdidSdkHelper.InitSdk(WowoKit.getapplicationContext(), true, this)
        WowoLog.d("MiitHelper InitSdk $code")
    }

    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        val oaid = supplier?.oaid
        if (isSupport && !oaid.isNullOrEmpty()) {
            updater.OnIdsAvalid(oaid)
        }
    }
}
