/*
 * Sealed states for a phone-code request: Disable with no payload, Enable holding an exception,
 * and TikTok holding data.
 */
package com.talvetra.wowos.base.bean.result.event.login

sealed class EVGetPhoneCode<out R> {

    object Disable : EVGetPhoneCode<Nothing>()

    data class Enable(
        val exception: Exception,
    ) : EVGetPhoneCode<Nothing>()

    /**
     * TikTok is the only subtype that carries data, so the extension helpers treat it as the
     * success case.
     */
    data class TikTok<out T>(
        val data: T,
    ) : EVGetPhoneCode<T>()

    override fun toString(): String {
        return when (this) {
            is TikTok<*> -> "Success[data=$data]"
            is Disable -> "Disable"
            is Enable -> "Enable"
        }
    }

}
