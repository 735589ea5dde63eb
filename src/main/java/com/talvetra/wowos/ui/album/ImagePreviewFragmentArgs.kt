/*
 * Carries the image preview screen's arguments as a NavArgs data class and moves them to and from
 * a Bundle. toBundle writes guid, user and messageId under the keys "guid", "user" and
 * "messageId", and fromBundle reads those same keys back, so a key renamed on one side must be
 * renamed on the other. guid is required, while user and messageId come back null when their keys
 * are absent.
 */
package com.talvetra.wowos.ui.album

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.bean.network.WowoUserBean
import java.io.Serializable

/**
 * guid must be non-null; user and messageId default to null when left out.
 */
data class ImagePreviewFragmentArgs(
        val guid:String,
        val user:WowoUserBean? = null,
        val messageId:String? = null
) : NavArgs{

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("guid", this.guid)
        // Parcelable is checked first; if WowoUserBean implements neither interface, no "user" key
        // is written.
        if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
            result.putParcelable("user", this.user as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
            result.putSerializable("user", this.user as Serializable?)
        }
        // A null messageId is still stored under its key, and fromBundle reads it back as null.
        result.putString("messageId", this.messageId)
        return result
    }

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePreviewFragmentArgs {
            // Sets the class loader so a parcelled WowoUserBean can be rebuilt from this class's
            // loader.
            bundle.setClassLoader(ImagePreviewFragmentArgs::class.java.classLoader)
            val __guid : String?
            if (bundle.containsKey("guid")) {
                __guid = bundle.getString("guid")
                // A "guid" key that is present but holds null is rejected too, not only a missing
                // one.
                if (__guid == null) {
                    throw IllegalArgumentException("Argument \"guid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"guid\" is missing and does not have an android:defaultValue")
            }
            val __user : WowoUserBean?
            if (bundle.containsKey("user")) {
                // This throws only when a "user" key is present; an absent key gives a null user.
                if (Parcelable::class.java.isAssignableFrom(WowoUserBean::class.java) || Serializable::class.java.isAssignableFrom(WowoUserBean::class.java)) {
                    // A stored null passes the nullable cast and yields a null user.
                    __user = bundle.get("user") as WowoUserBean?
                } else {
                    throw UnsupportedOperationException(WowoUserBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __user = null
            }
            return ImagePreviewFragmentArgs(
                    guid = __guid,
                    user = __user,
                    messageId = if (bundle.containsKey("messageId")) bundle.getString("messageId") else null
            )
        }
    }

}
