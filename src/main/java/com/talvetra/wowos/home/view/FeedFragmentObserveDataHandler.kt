/*
 * Shows a toast for a result: a fixed success text on Success, and the exception's message on
 * Error. Any other result type shows nothing.
 */
package com.talvetra.wowos.home.view

import com.talvetra.wowos.base.bean.result.WResult

import app.toast.BaseToast

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object FeedFragmentObserveDataHandler : Lambda<Unit>(1),
    Function1<WResult<*>, Unit> {
    /**
     * 观察返回结果
     */
    override fun invoke(it: WResult<*>) {
        when (it) {
            is WResult.Success<*> -> {
                BaseToast.show("设置成功")
            }
            is WResult.Error -> {
                BaseToast.show(it.exception.message)
            }
            else -> {}
        }
    }
}
