/*
 * Carries the one required LoginParam navigation argument for the phone-code screen, storing it in
 * a Bundle under the key "loginArgs". toBundle picks putParcelable or putSerializable by checking
 * at runtime which interface LoginParam implements. fromBundle reverses this and throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.data.LoginParam
import java.io.Serializable

data class GetPhoneCodeFragmentArgs(
  val loginArgs: LoginParam
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a LoginParam implementing both interfaces is stored as a
    // Parcelable.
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
    fun fromBundle(bundle: Bundle): GetPhoneCodeFragmentArgs {
      // The class loader is set before any read so the bundle can rebuild the LoginParam object
      // from the app's own classes.
      bundle.classLoader = GetPhoneCodeFragmentArgs::class.java.classLoader
      val __loginArgs : LoginParam?
      if (bundle.containsKey("loginArgs")) {
        if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
          __loginArgs = bundle.get("loginArgs") as LoginParam?
        } else {
          throw UnsupportedOperationException(LoginParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected just like a missing key, so a built instance
        // always holds a non-null loginArgs.
        if (__loginArgs == null) {
          throw IllegalArgumentException("Argument \"loginArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"loginArgs\" is missing and does not have an android:defaultValue")
      }
      return GetPhoneCodeFragmentArgs(__loginArgs)
    }
  }
}
