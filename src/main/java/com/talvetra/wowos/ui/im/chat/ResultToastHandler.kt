/*
 * Shows a toast for a settings result: the exception message on error, fixed success text on
 * success, and nothing for any other result.
 */
package com.talvetra.wowos.ui.im.chat

import app.toast.BaseToast
import com.talvetra.wowos.base.bean.result.WResult

object ResultToastHandler : Function1<WResult<*>, Unit> {
    override fun invoke(result: WResult<*>) {
        when (result) {
            is WResult.Error -> BaseToast.show(result.exception.message)
            is WResult.Success -> BaseToast.show("设置成功")
            else -> {}
        }
    }
}
