/*
 * Builds a multipart upload from an UploadParam, with the type as a text part and each file as a
 * file part, and hands both to the repository, which returns the ImageBean.
 */
package com.talvetra.wowos.base.domain.common

import com.talvetra.wowos.base.bean.network.ImageBean
import com.talvetra.wowos.base.data.IRepository
import com.talvetra.wowos.base.data.UploadParam
import com.talvetra.wowos.base.domain.UseCase
import com.talvetra.wowos.base.domain.guessMimeType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UCUploadFile(val repository: IRepository) : UseCase<UploadParam, ImageBean>() {

    override suspend fun execute(param: UploadParam): ImageBean {
        // The type goes as its num in decimal (Type_5 is sent as "5"), typed text/plain.
        val body = param.type.num.toString().toRequestBody("text/plain".toMediaType())
        val list = mutableListOf<MultipartBody.Part>()
        // Each file becomes one part under the field files[], in the order of param.list; an empty
        // list passes an empty part list.
        param.list.forEach { file ->
            val mimeType = guessMimeType(file.absolutePath)
            val fileBody = file.asRequestBody(mimeType)
            // Every part is named one.png whatever the file is called, and only its body carries
            // the guessed media type.
            list.add(MultipartBody.Part.createFormData("files[]", "one.png", fileBody))
        }
        return repository.uploadFile(body, list)
    }
}
