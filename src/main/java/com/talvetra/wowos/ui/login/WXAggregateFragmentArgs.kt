/*
 * Packs the single required LoginParam into a Bundle under the key "loginArgs" and rebuilds it
 * from one, as the Navigation NavArgs holder for this login screen. toBundle and fromBundle share
 * that key and the same type checks, so a change to one must be mirrored in the other.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.data.LoginParam
import java.io.Serializable

data class WXAggregateFragmentArgs(
        val loginArgs: LoginParam
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The check tests LoginParam's class, not the value, so every instance takes the same
        // branch; Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java)) {
            bundle.putParcelable("loginArgs", this.loginArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
            bundle.putSerializable("loginArgs", this.loginArgs as Serializable)
        } else {
            throw UnsupportedOperationException(LoginParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WXAggregateFragmentArgs {
            // The class loader is set before reading, so the stored LoginParam can be rebuilt with
            // this app's classes.
            bundle.classLoader = WXAggregateFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("loginArgs")) {
                throw IllegalArgumentException("Required argument \"loginArgs\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(LoginParam::class.java) && !Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
                throw UnsupportedOperationException(LoginParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A missing key and a stored null both end in IllegalArgumentException; a null is
                // only caught after the cast.
                val loginArgs = bundle["loginArgs"] as LoginParam?
                        if (loginArgs == null) {
                            throw IllegalArgumentException("Argument \"loginArgs\" is marked as non-null but was passed a null value.")
                        } else return WXAggregateFragmentArgs(loginArgs)
            }
        }
    }
}
