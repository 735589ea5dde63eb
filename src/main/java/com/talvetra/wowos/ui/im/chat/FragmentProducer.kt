/*
 * Returns the same wrapped fragment on every call, acting as a fragment producer.
 */
package com.talvetra.wowos.ui.im.chat

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
