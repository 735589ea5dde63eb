/*
 * Produces the ActBean list by calling BeanUtils.json2ListAct anew on each invocation.
 */
package com.talvetra.wowos.publish

import com.talvetra.wowos.base.bean.network.ActBean
import com.talvetra.wowos.base.util.BeanUtils

object ListActProvider : () -> List<ActBean> {

    override fun invoke(): List<ActBean> {
        return BeanUtils.json2ListAct()
    }

}
