/*
 * Pairs a string key with any value; two feed keys are predefined.
 */
package com.talvetra.wowos.base.data

class GlobalSampleEvent(val key: String, val value: Any) {
    companion object {
        const val FEED_REFRESH = "feed.refresh"
        const val FEED_CHANGE = "feed.change"
    }
}
