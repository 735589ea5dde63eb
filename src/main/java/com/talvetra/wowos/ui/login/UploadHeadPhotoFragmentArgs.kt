/*
 * Carries the one required LoginParam value for the upload-head-photo screen and converts it to
 * and from an Android Bundle under the key "loginArgs". toBundle writes it as Parcelable or
 * Serializable, and fromBundle reads it back, rejecting a missing or null value.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.data.LoginParam
import java.io.Serializable

data class UploadHeadPhotoFragmentArgs(val loginArgs: LoginParam) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // LoginParam is checked at runtime, and Parcelable is tried before Serializable, so a type
        // that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
            result.putParcelable("loginArgs", this.loginArgs as Parcelable)
        }  else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
            result.putSerializable("loginArgs", this.loginArgs as Serializable)
        } else {
            throw UnsupportedOperationException(LoginParam::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UploadHeadPhotoFragmentArgs {
            // Setting the class loader lets the Bundle find the LoginParam class when it unpacks
            // parceled contents.
            bundle.classLoader = UploadHeadPhotoFragmentArgs::class.java.classLoader
            val __loginArgs : LoginParam?
            if (bundle.containsKey("loginArgs")) {
                if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
                    __loginArgs = bundle.get("loginArgs") as LoginParam?
                } else {
                    throw UnsupportedOperationException(LoginParam::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the property is
                // non-null.
                if (__loginArgs == null) {
                    throw IllegalArgumentException("Argument \"loginArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key is rejected because the argument is required and has no default.
                throw IllegalArgumentException("Required argument \"loginArgs\" is missing and does not have an android:defaultValue")
            }
            return UploadHeadPhotoFragmentArgs(__loginArgs)
        }
    }
}
