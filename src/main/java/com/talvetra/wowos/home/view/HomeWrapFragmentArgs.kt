/*
 * Carries one Int navigation argument, position, and converts it to and from a Bundle under the
 * key "position"; an absent key and an omitted constructor argument both give 0.
 */
package com.talvetra.wowos.home.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class HomeWrapFragmentArgs(
    val position: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("position", this.position)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeWrapFragmentArgs {
            bundle.classLoader = HomeWrapFragmentArgs::class.java.classLoader
            val __position : Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                __position = 0
            }
            return HomeWrapFragmentArgs(__position)
        }
    }
}
