/*
 * Moves the one required navigation argument, userwrapBean, between a Bundle and a typed holder.
 * toBundle writes it and fromBundle reads it back, and each rejects a type that is neither
 * Parcelable nor Serializable.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.data.UserWrapParam
import java.io.Serializable

data class UserWrapFragmentArgs(
    val userwrapBean: UserWrapParam
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserWrapParam::class.java)) {
            result.putParcelable("userwrapBean", this.userwrapBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserWrapParam::class.java)) {
            result.putSerializable("userwrapBean", this.userwrapBean as Serializable)
        } else {
            throw UnsupportedOperationException(UserWrapParam::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserWrapFragmentArgs {
            // Setting the class loader lets the bundle rebuild UserWrapParam from its stored form.
            bundle.classLoader = UserWrapFragmentArgs::class.java.classLoader
            // A missing key and a stored null both end in IllegalArgumentException, because the
            // argument has no default and must not be null.
            if (!bundle.containsKey("userwrapBean")) {
                throw IllegalArgumentException(
				    "Required argument \"userwrapBean\" is missing " +
				            "and does not have an android:defaultValue"
				)
            }
            if (!Parcelable::class.java.isAssignableFrom(UserWrapParam::class.java) &&
                !Serializable::class.java.isAssignableFrom(UserWrapParam::class.java)) {
                throw UnsupportedOperationException(UserWrapParam::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A plain cast works for either storage form, because get returns the stored object
            // whether it was put as Parcelable or Serializable.
            val userwrapBean : UserWrapParam? =
                bundle.get("userwrapBean") as UserWrapParam?

            if (userwrapBean == null) {
                throw IllegalArgumentException("Argument \"userwrapBean\" is marked as non-null " +
                        "but was passed a null value.")
            }
            return UserWrapFragmentArgs(userwrapBean)
        }
    }
}
