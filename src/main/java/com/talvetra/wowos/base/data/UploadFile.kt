package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import q.e0

/**
 * Both arguments pass straight through; nothing here checks the list's element types.
 */
suspend fun uploadFile(type: e0,list:List<*>) =
    WRetrofitClient.getService().uploadImage(type,list)
