/*
 * Hands back the same fragment instance it was constructed with on every call.
 */
package com.talvetra.wowos.publish

import androidx.fragment.app.Fragment

class FragmentProvider constructor(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
