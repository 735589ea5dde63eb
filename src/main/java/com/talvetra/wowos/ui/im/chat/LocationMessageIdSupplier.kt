/*
 * Supplies message ids from the current time in milliseconds, so the ids rise over time.
 */
package com.talvetra.wowos.ui.im.chat

object LocationMessageIdSupplier : Function0<Long> {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
