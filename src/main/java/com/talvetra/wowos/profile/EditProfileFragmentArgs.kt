/*
 * Carries the edit-profile screen's navigation arguments, a required wid and an optional from,
 * between a Bundle and a typed object. toBundle writes both keys, and fromBundle reads them back,
 * rejecting a bad wid while letting from default to null.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditProfileFragmentArgs(
    val wid: String,
    val from: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("wid", this.wid)
        result.putString("from", this.from)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __wid : String?
            if (bundle.containsKey("wid")) {
                __wid = bundle.getString("wid")
                // A key that is present but holds null fails just like a missing key, because wid
                // is non-null in the constructor.
                if (__wid == null) {
                    throw IllegalArgumentException("""Argument "wid" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("""Required argument "wid" is missing and does not have an android:defaultValue""")
            }
            val __from : String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
            } else {
                __from = null
            }
            return EditProfileFragmentArgs(__wid, __from)
        }
    }
}
