/*
 * Turns every file in an UploadParam into a part of one multipart request and sends them all in a
 * single WRepository.uploadFile call, returning its ImageBean. The numeric image type travels
 * beside the files as a separate plain-text part.
 */
package com.talvetra.wowos.base.task.upload

import com.talvetra.wowos.base.bean.network.ImageBean
import com.talvetra.wowos.base.data.UploadParam
import com.talvetra.wowos.base.data.WRepository
import com.talvetra.wowos.base.domain.guessMimeType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 图片上传
 */
suspend fun uploadImageTask(param: UploadParam): ImageBean {
    // The type code is sent as text, e.g. Type_3 becomes the string "3".
    val type = param.type.num.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    val body = ArrayList<MultipartBody.Part>()
    for (file in param.list) {
        val req = file.asRequestBody(guessMimeType(file.absolutePath))
        // Every part uses the field name files[] and the file name one.png. Only the content and
        // the type from guessMimeType on the path vary.
        body.add(MultipartBody.Part.createFormData("files[]", "one.png", req))
    }
    return WRepository.uploadFile(type, body)
}
