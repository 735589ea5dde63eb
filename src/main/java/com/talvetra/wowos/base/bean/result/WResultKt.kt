/*
 * successOr returns fallback for Error, for Loading, or for a Success holding null.
 */
@file:JvmName("WResultKt")

package com.talvetra.wowos.base.bean.result

val <R>WResult<R>.succeeded
    get() = this is WResult.Success && data != null

fun <T> WResult<T>.successOr(fallback: T): T {
    return (this as? WResult.Success<T>)?.data ?: fallback
}
