/*
 * Too-long listener whose after-change callback ignores the text and does nothing.
 */
package com.talvetra.wowos.profile

import android.text.Editable
import com.talvetra.wowos.utils.TooLongValidator

object EditProfileFragmentTooLongListener9 : TooLongValidator.TooLongListener {
    override fun afterTextChanged(s: Editable?) {
    }
}
