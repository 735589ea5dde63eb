/*
 * Carries the chat screen's navigation arguments and converts them to and from a Bundle. toBundle
 * writes all five fields under keys named like the fields, and fromBundle reads them back,
 * requiring sessionId and giving absent optional keys the constructor's defaults.
 */
package com.talvetra.wowos.ui.im.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatMainFragmentArgs(
    val sessionId: String,
    val sessionDBId: Long = 0,
    val from: String = "feed",
    val feedId: Long = 0,
    val fid: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putLong("sessionDBId", this.sessionDBId)
        result.putString("from", this.from)
        result.putLong("feedId", this.feedId)
        result.putString("fid", this.fid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatMainFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = ChatMainFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("sessionId")) {
                val sessionId: String
                // A key that is present but holds null is rejected, so sessionId is never null.
                sessionId = bundle.getString("sessionId") ?: throw IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.")
                // Each optional key takes its default only when absent; a present but null "from"
                // throws, while fid may stay null. Example: a bundle holding only sessionId gives
                // sessionDBId 0, from "feed", feedId 0 and fid null.
                ChatMainFragmentArgs(sessionId, if (bundle.containsKey("sessionDBId")) bundle.getLong("sessionDBId") else 0, if (bundle.containsKey("from")) bundle.getString("from") ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.") else "feed", if (bundle.containsKey("feedId")) bundle.getLong("feedId") else 0, if (bundle.containsKey("fid")) bundle.getString("fid") else null)
            } else {
                throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
