/*
 * Zero-argument function that returns the current time in milliseconds as a Long.
 */
package com.talvetra.wowos.home.view

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object FeedFragmentLocationMessageIdProvider : Lambda<Long>(0),
    Function0<Long> {
    override fun invoke(): Long = System.currentTimeMillis()
}
