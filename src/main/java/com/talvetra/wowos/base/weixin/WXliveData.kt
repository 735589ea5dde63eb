package com.talvetra.wowos.base.weixin

import com.talvetra.wowos.base.bean.result.WResult

import g.n.x

object WXliveData {

    /**
     * One shared instance, so every importer sees the same wxmessage.
     */
    val wxmessage = x<WResult<String>>()

}
