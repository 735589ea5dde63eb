/*
 * Function object that always returns the fragment it was built with.
 */
package com.talvetra.wowos.profile

import androidx.fragment.app.Fragment

class EditProfileFragmentViewModelOwnerLambda(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
