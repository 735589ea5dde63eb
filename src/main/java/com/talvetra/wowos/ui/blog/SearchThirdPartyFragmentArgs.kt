/*
 * Carries the one required AddThirdPartyBean argument of the search-third-party screen into and
 * out of an Android Bundle under the key "thirdPartyBean". toBundle stores the bean as Parcelable
 * or Serializable, depending on which interface its class implements. fromBundle reads it back and
 * fails fast if the key is missing or the value is null. Both methods must use the same key
 * string, or a round trip loses the argument.
 */
package com.talvetra.wowos.ui.blog

import android.os.Bundle
import android.os.Parcelable
import com.talvetra.wowos.base.bean.network.AddThirdPartyBean
import androidx.navigation.NavArgs
import java.io.Serializable

data class SearchThirdPartyFragmentArgs(
    val thirdPartyBean: AddThirdPartyBean
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a bean class that implements both interfaces is always
        // written with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(AddThirdPartyBean::class.java)) {
            result.putParcelable("thirdPartyBean", this.thirdPartyBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddThirdPartyBean::class.java)) {
            result.putSerializable("thirdPartyBean", this.thirdPartyBean as Serializable)
        } else {
            throw UnsupportedOperationException(AddThirdPartyBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchThirdPartyFragmentArgs {
            // The bundle uses this class's loader to rebuild the app's own bean class when it
            // unmarshals the stored value.
            bundle.classLoader = SearchThirdPartyFragmentArgs::class.java.classLoader
            val __thirdPartyBean : AddThirdPartyBean?
            if (bundle.containsKey("thirdPartyBean")) {
                if (Parcelable::class.java.isAssignableFrom(AddThirdPartyBean::class.java) ||
                            Serializable::class.java.isAssignableFrom(AddThirdPartyBean::class.java)) {
                    __thirdPartyBean = bundle.get("thirdPartyBean") as AddThirdPartyBean?
                } else {
                    throw UnsupportedOperationException(AddThirdPartyBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected the same way as a missing
                // key, because thirdPartyBean is non-null.
                if (__thirdPartyBean == null) {
                    throw IllegalArgumentException("Argument \"thirdPartyBean\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so a bundle without the key cannot produce an args
                // object.
                throw IllegalArgumentException("Required argument \"thirdPartyBean\" is missing and does not have an android:defaultValue")
            }
            return SearchThirdPartyFragmentArgs(__thirdPartyBean)
        }
    }
}
