/*
 * Navigation arguments for RecordFragment: an activity-mode flag, an optional act and a standalone
 * flag. toBundle writes them under the keys "isAct", "actBean" and "isStandAlone". fromBundle
 * reads them back, and any missing key yields its default.
 */
package com.talvetra.wowos.home.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talvetra.wowos.base.bean.network.ActBean
import java.io.Serializable

data class RecordFragmentArgs(
    val isAct: Boolean = false,
    val actBean: ActBean? = null,
    val isStandAlone: Boolean = false
) : NavArgs {
        /**
         * actBean is written as Parcelable when ActBean implements it, otherwise as Serializable.
         * A null actBean is still stored under the key.
         */
        fun toBundle(): Bundle {
            val result = Bundle()
            result.putBoolean("isAct", this.isAct)
            if (Parcelable::class.java.isAssignableFrom(ActBean::class.java)) {
                result.putParcelable("actBean", this.actBean as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ActBean::class.java)) {
                result.putSerializable("actBean", this.actBean as Serializable?)
            }

            result.putBoolean("isStandAlone", this.isStandAlone)
            return result
        }

        companion object {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")

            @JvmStatic
            fun fromBundle(bundle: Bundle): RecordFragmentArgs {
                // Setting the class loader lets the bundle rebuild ActBean with this module's
                // classes.
                bundle.classLoader = RecordFragmentArgs::class.java.classLoader
                val isAct = if (bundle.containsKey("isAct")) {
                    bundle.getBoolean("isAct")
                } else {
                    false
                }
                var actBean: ActBean? = null
                if (bundle.containsKey("actBean")) {
                    // Throws UnsupportedOperationException when ActBean is neither Parcelable nor
                    // Serializable, before any value is read.
                    if (!Parcelable::class.java.isAssignableFrom(ActBean::class.java) && !Serializable::class.java.isAssignableFrom(
                            ActBean::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(ActBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // A key present with a null value yields a null actBean.
                    actBean = bundle.get("actBean") as ActBean?
                }

                return RecordFragmentArgs(
                    isAct,
                    actBean,
                    if (bundle.containsKey("isStandAlone")) bundle.getBoolean("isStandAlone") else false
                )
            }
        }
}
