/*
 * Wraps a value for one-time use: the first getContentIfNotHandled call returns it, and later
 * calls return null. peekContent ignores the flag.
 */
package com.talvetra.wowos.base.bean.result.event

open class WEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content

}
