/*
 * Supplies a fragment's argument Bundle as a () -> Bundle function and throws
 * IllegalStateException when the fragment has no arguments.
 */
package com.talvetra.wowos.home.view

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 实现fragment Arguments 获取
 */
class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
