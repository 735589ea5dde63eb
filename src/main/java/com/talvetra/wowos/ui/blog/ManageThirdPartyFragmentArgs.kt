/*
 * Carries the two navigation arguments of the third-party management screen and converts them to
 * and from a Bundle. toBundle writes them under the keys "isMine" and "wid", and fromBundle reads
 * those same keys back, so both sides must keep the key strings identical.
 */
package com.talvetra.wowos.ui.blog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageThirdPartyFragmentArgs(
    val isMine: Boolean = true,
    val wid: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isMine", this.isMine)
        result.putString("wid", this.wid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageThirdPartyFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal its contents
            // with this app's classes.
            bundle.classLoader = ManageThirdPartyFragmentArgs::class.java.classLoader
            val __isMine : Boolean
            // A missing isMine falls back to true, the same as the constructor default. wid has no
            // fallback: an absent or null value throws IllegalArgumentException.
            if (bundle.containsKey("isMine")) {
                __isMine = bundle.getBoolean("isMine")
            } else {
                __isMine = true
            }
            val __wid : String?
            if (bundle.containsKey("wid")) {
                __wid = bundle.getString("wid")
                if(__wid == null) {
                    throw IllegalArgumentException("Argument \"wid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wid\" is missing and does not have an android:defaultValue")
            }
            return ManageThirdPartyFragmentArgs(
                isMine = __isMine,
                wid = __wid
            )
        }
    }
}
