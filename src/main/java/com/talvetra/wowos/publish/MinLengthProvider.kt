/*
 * Reads the sendTextMinLength setting from MMKVDefault and returns 0 when it is unset.
 */
package com.talvetra.wowos.publish

import com.talvetra.wowos.base.MMKVDefault

object MinLengthProvider : () -> Int {

    override fun invoke(): Int {
        return MMKVDefault().getInt("sendTextMinLength", 0)
    }

}
