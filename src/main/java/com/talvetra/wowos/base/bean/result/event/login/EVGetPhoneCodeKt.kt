/*
 * Only a TikTok with non-null data counts as success; every other state makes successOr return
 * fallback.
 */
@file:JvmName("EVGetPhoneCodeKt")

package com.talvetra.wowos.base.bean.result.event.login

val <R> EVGetPhoneCode<R>.succeeded
    get() = this is EVGetPhoneCode.TikTok && data != null

fun <T> EVGetPhoneCode<T>.successOr(fallback: T): T {
    return (this as? EVGetPhoneCode.TikTok<T>)?.data ?: fallback
}
