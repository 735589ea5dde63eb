/*
 * Moves the verify-code screen's one required LoginParam between a Bundle and a typed object.
 * toBundle writes it under the key "loginArgs", and fromBundle reads that same key back. Both
 * sides depend on that key and on LoginParam being Parcelable or Serializable.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.os.Parcelable

import com.talvetra.wowos.base.data.LoginParam

import androidx.navigation.NavArgs

import java.io.Serializable

data class VerifyCodeFragmentArgs(
    val loginArgs: LoginParam
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a type that is both Parcelable and Serializable is
        // stored with putParcelable. A type that is neither throws rather than returning a bundle
        // without the argument.
        if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
            result.putParcelable("loginArgs", this.loginArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
            result.putSerializable("loginArgs", this.loginArgs as Serializable)
        } else {
            throw UnsupportedOperationException(LoginParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyCodeFragmentArgs {
            // Sets this class's loader before reading, so the bundle can rebuild LoginParam, a
            // class from this app.
            bundle.classLoader = VerifyCodeFragmentArgs::class.java.classLoader
            val __loginArgs : LoginParam
            if (bundle.containsKey("loginArgs")) {
                if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
                    // If the key is present but holds null, this throws IllegalArgumentException.
                    // A value of another type fails the cast with ClassCastException.
                    __loginArgs = bundle.get("loginArgs") as LoginParam?
                            ?: throw IllegalArgumentException("Argument \"loginArgs\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LoginParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginArgs\" is missing and does not have an android:defaultValue")
            }
            return VerifyCodeFragmentArgs(__loginArgs)
        }
    }
}
