/*
 * Uses the current wall-clock time in milliseconds as an id. Two calls within the same millisecond
 * return equal values.
 */
package com.talvetra.wowos.publish

object LocationMessageIdProvider : () -> Long {

    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

}
