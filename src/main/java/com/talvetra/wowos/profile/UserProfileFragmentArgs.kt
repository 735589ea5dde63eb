/*
 * Carries the profile screen's navigation arguments and converts them to and from a Bundle under
 * the keys "wid" and "from". wid is required and may not be null, while from falls back to "feed"
 * when its key is absent. fromBundle rejects a bad bundle by throwing IllegalArgumentException.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserProfileFragmentArgs(
    val wid: String,
    val from: String = "feed"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("wid", this.wid)
        result.putString("from", this.from)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = UserProfileFragmentArgs::class.java.classLoader
            val __wid : String?
            if (bundle.containsKey("wid")) {
                __wid = bundle.getString("wid")
                if (__wid == null) {
                    throw IllegalArgumentException("Argument \"wid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wid\" is missing and does not have an android:defaultValue")
            }
            val __from : String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Same default as the constructor, so both paths agree.
                __from = "feed"
            }
            return UserProfileFragmentArgs(__wid, __from)
        }
    }
}
