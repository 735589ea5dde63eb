/*
 * Holds the single required LoginParam navigation argument and moves it to and from a Bundle under
 * the key "loginArgs". Each direction chooses Parcelable or Serializable storage by checking
 * LoginParam's class when the code runs. If LoginParam is neither type, toBundle and fromBundle
 * throw UnsupportedOperationException.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.data.LoginParam
import java.io.Serializable

data class InputNickNameFragmentArgs(
    val loginArgs: LoginParam
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that is both types is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
            result.putParcelable("loginArgs", this.loginArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
            result.putSerializable("loginArgs", this.loginArgs as Serializable)
        } else {
            throw UnsupportedOperationException(LoginParam::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InputNickNameFragmentArgs {
            // The bundle needs this class loader to rebuild a LoginParam stored in it.
            bundle.classLoader = InputNickNameFragmentArgs::class.java.classLoader
            val __loginArgs : LoginParam?
            if (bundle.containsKey("loginArgs")) {
                if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
                    // bundle.get returns either stored form, and the cast then restores the
                    // LoginParam type.
                    __loginArgs = bundle.get("loginArgs") as LoginParam?
                    if (__loginArgs == null) {
                        throw IllegalArgumentException("Argument \"loginArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LoginParam::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default value, so a bundle without the key is rejected
                // rather than given one.
                throw IllegalArgumentException("Required argument \"loginArgs\" is missing and does not have an android:defaultValue")
            }
            return InputNickNameFragmentArgs(__loginArgs)
        }
    }
}
