package com.talvetra.wowos.base.data

import com.talvetra.wowos.base.api.WRetrofitClient
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Both arguments pass straight through; nothing here checks the files.
 */
suspend fun uploadFile(type: RequestBody,list:List<MultipartBody.Part>) =
    WRetrofitClient.service.uploadImage(type,list.toMutableList())
