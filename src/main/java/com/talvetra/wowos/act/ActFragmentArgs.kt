/*
 * Carries the one required string argument, actId, for a navigation destination. It stores the
 * value in a Bundle under the key "actId" and rebuilds it from one, throwing if the key is missing
 * or its value is null.
 */
package com.talvetra.wowos.act

import android.os.Bundle

import androidx.navigation.NavArgs

data class ActFragmentArgs(val actId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("actId", actId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActFragmentArgs {
            // Sets the class loader before reading, so the bundle unpacks with this class's
            // loader.
            bundle.classLoader = ActFragmentArgs::class.java.classLoader
            if (bundle.containsKey("actId")){
                bundle.getString("actId")?.let {
                    return ActFragmentArgs(it)
                }?: throw IllegalArgumentException("Argument \"actId\" is marked as non-null but was passed a null value.")
            }else {
                throw IllegalArgumentException("Required argument \"actId\" is missing and does not have an android:defaultValue")
            }

        }
    }
}
