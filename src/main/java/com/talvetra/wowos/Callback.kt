/*
 * Generic listener for asynchronous work: one method receives a successful result of type T, the
 * other the exception.
 */
package com.talvetra.wowos

interface Callback<T> {
    fun onComplete(result: T)

    fun onException(e: java.lang.Exception)
}
