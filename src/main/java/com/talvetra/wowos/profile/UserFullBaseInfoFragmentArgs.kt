/*
 * Carries the single navigation argument "user", a nullable WowoUserBean, into and out of a
 * Bundle. toBundle checks by reflection whether WowoUserBean is Parcelable or Serializable and
 * stores the value the matching way. fromBundle reverses this and requires the key to be present,
 * although its value may be null.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.bean.network.WowoUserBean
import java.io.Serializable

data class UserFullBaseInfoFragmentArgs(val user: WowoUserBean?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
            result.putParcelable(
                    "user", this.user as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
            result.putSerializable(
                    "user", this.user as Serializable?)
        } else {
            throw UnsupportedOperationException(WowoUserBean::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserFullBaseInfoFragmentArgs {
            // The bundle's class loader is set to this app's class loader so that the stored
            // WowoUserBean can be rebuilt when it is read.
            bundle.classLoader = UserFullBaseInfoFragmentArgs::class.java.classLoader
            val __user : WowoUserBean?
            if (bundle.containsKey("user")) {
                if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java) ||
                        Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
                    // A present key holding null yields a null user without an error.
                    __user = bundle.get("user") as WowoUserBean?
                } else {
                    throw UnsupportedOperationException(WowoUserBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only a missing key is rejected.
                throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            }
            return UserFullBaseInfoFragmentArgs(__user)
        }
    }
}
