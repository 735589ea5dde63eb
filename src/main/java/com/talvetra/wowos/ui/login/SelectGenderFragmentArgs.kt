/*
 * Carries the single LoginParam argument for the gender-selection screen through a Bundle.
 * toBundle writes it under the key "loginArgs", and fromBundle reads it back from that key. Both
 * pick Parcelable or Serializable storage by checking LoginParam's class at runtime.
 */
package com.talvetra.wowos.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.data.LoginParam
import java.io.Serializable

public data class SelectGenderFragmentArgs(
  public val loginArgs: LoginParam
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectGenderFragmentArgs {
      // Setting the class loader lets the bundle rebuild LoginParam using the app's own classes.
      bundle.classLoader = SelectGenderFragmentArgs::class.java.classLoader
      val __loginArgs : LoginParam?
      if (bundle.containsKey("loginArgs")) {
        if (Parcelable::class.java.isAssignableFrom(LoginParam::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginParam::class.java)) {
          __loginArgs = bundle.get("loginArgs") as LoginParam?
        } else {
          throw UnsupportedOperationException(LoginParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, and a missing key is rejected
        // below, because loginArgs has no default.
        if (__loginArgs == null) {
          throw IllegalArgumentException("Argument \"loginArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"loginArgs\" is missing and does not have an android:defaultValue")
      }
      return SelectGenderFragmentArgs(__loginArgs)
    }
  }
}
