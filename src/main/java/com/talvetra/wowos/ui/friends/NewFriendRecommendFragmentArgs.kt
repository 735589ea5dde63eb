package com.talvetra.wowos.ui.friends

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewFriendRecommendFragmentArgs(
    val unread: Int = 0,
    val lv: Int = 0
) : NavArgs {
    
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("unread", this.unread)
        result.putInt("lv", this.lv)
        return result
    }

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewFriendRecommendFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = NewFriendRecommendFragmentArgs::class.java.classLoader
            val __wowos__unread : Int
            // A missing key falls back to 0, the same as the constructor defaults, so an empty
            // bundle gives unread = 0 and lv = 0.
            if (bundle.containsKey("unread")) {
                __wowos__unread = bundle.getInt("unread")
            } else {
                __wowos__unread = 0
            }
            val __wowos__lv : Int
            if (bundle.containsKey("lv")) {
                __wowos__lv = bundle.getInt("lv")
            } else {
                __wowos__lv = 0
            }
            return NewFriendRecommendFragmentArgs(__wowos__unread, __wowos__lv)
        }
    }
}
