/*
 * Adapts a no-argument callback into a function object that forwards every invocation to it.
 */
package com.talvetra.wowos.publish

class CallbackWrapper constructor(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        callback.invoke()
    }

}
