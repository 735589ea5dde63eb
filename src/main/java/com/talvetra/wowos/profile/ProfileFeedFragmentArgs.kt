/*
 * Carries the single required userBean argument for ProfileFeedFragment and moves it to and from a
 * Bundle under the key "userBean". Both directions check WowoUserBean's type at runtime to choose
 * Parcelable storage first, then Serializable.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.bean.network.WowoUserBean
import java.io.Serializable

data class ProfileFeedFragmentArgs(
  val userBean: WowoUserBean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
      result.putParcelable("userBean", this.userBean as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
      result.putSerializable("userBean", this.userBean as Serializable)
    } else {
      throw UnsupportedOperationException(WowoUserBean::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileFeedFragmentArgs {
      // Sets the class loader so the bundle can unmarshal the app's own WowoUserBean class.
      bundle.setClassLoader(ProfileFeedFragmentArgs::class.java.classLoader)
      val __userBean : WowoUserBean?
      if (bundle.containsKey("userBean")) {
        if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java) ||
            Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
          // bundle.get returns whichever form was stored, and the nullable cast lets the explicit
          // null check below report a null value.
          __userBean = bundle.get("userBean") as WowoUserBean?
        } else {
          throw UnsupportedOperationException(WowoUserBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userBean == null) {
          throw IllegalArgumentException("Argument \"userBean\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a bundle without the key is rejected.
        throw IllegalArgumentException("Required argument \"userBean\" is missing and does not have an android:defaultValue")
      }
      return ProfileFeedFragmentArgs(__userBean)
    }
  }
}
