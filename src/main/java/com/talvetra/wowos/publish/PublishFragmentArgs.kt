/*
 * Carries the single required MediaParam navigation argument for PublishFragment and converts it
 * to and from a Bundle under the key mediaParam. toBundle chooses Parcelable or Serializable
 * storage by checking the MediaParam class at runtime. fromBundle reverses this and rejects a
 * missing key or a null value with IllegalArgumentException. Both methods must use the same key
 * for a round trip to work.
 */
package com.talvetra.wowos.publish

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.data.MediaParam
import java.io.Serializable

data class PublishFragmentArgs(
    val mediaParam: MediaParam
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MediaParam::class.java)) {
            result.putParcelable("mediaParam", this.mediaParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MediaParam::class.java)) {
            result.putSerializable("mediaParam", this.mediaParam as Serializable)
        } else {
            throw UnsupportedOperationException(MediaParam::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PublishFragmentArgs {
            // The bundle needs the app's class loader to unmarshal the app-defined MediaParam
            // class.
            bundle.classLoader = PublishFragmentArgs::class.java.classLoader
            val __mediaParam : MediaParam?
            if (bundle.containsKey("mediaParam")) {
                if (Parcelable::class.java.isAssignableFrom(MediaParam::class.java) ||
                    Serializable::class.java.isAssignableFrom(MediaParam::class.java)) {
                    // bundle.get reads either storage form, so a single cast covers both.
                    __mediaParam = bundle.get("mediaParam") as MediaParam?
                } else {
                    throw UnsupportedOperationException(MediaParam::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is treated as an error, not as an absent argument.
                if (__mediaParam == null) {
                    throw IllegalArgumentException("Argument \"mediaParam\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mediaParam\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return PublishFragmentArgs(__mediaParam)
        }
    }
}
