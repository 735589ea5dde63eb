/*
 * The first time the custom id field gains focus, it is cleared and given a watcher that switches
 * the confirm, hint and complete views as the user types. The fragment's firstTimeShowCustomId
 * flag controls this and is cleared here.
 */
package com.talvetra.wowos.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * 自定义id输入框首次获得焦点后，清空内容并根据输入修改控件的状态
 */
class EditProfileFragmentSetupIdFocusListener(
    private val fragment: EditProfileFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && fragment.firstTimeShowCustomId) {
            // Clearing the flag first keeps later focus changes from stacking more watchers on the
            // same field.
            fragment.firstTimeShowCustomId = false
            fragment.binding.inputUserId.setText("")
            // The watcher is attached after the field is emptied, so the clearing itself does not
            // toggle any views.
            fragment.binding.inputUserId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text hides the confirm view and shows complete. The custom hint keeps
                    // its current visibility, since only the non-empty branch changes it.
                    if (s != null && s.length == 0) {
                        fragment.binding.idOK.visibility = View.GONE
                        fragment.binding.complete.visibility = View.VISIBLE
                    } else {
                        fragment.binding.idOK.visibility = View.VISIBLE
                        fragment.binding.customHint.visibility = View.VISIBLE
                        fragment.binding.complete.visibility = View.GONE
                    }
                }
            })
        }
    }
}
