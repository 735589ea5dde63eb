/*
 * Supplies a fragment's arguments Bundle on demand, throwing IllegalStateException instead of
 * returning null when the fragment has none.
 */
package com.talvetra.wowos.profile

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns the fragment's arguments Bundle.
 * 获取Fragment的Arguments，为空时抛出异常。
 */
class EditProfileFragmentNavArgsLambda(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
