package com.talvetra.wowos.base.domain

import androidx.lifecycle.MutableLiveData
import com.talvetra.wowos.base.bean.result.WResult
import java.net.URLConnection
import q.y

suspend fun <R> UseCase<Unit, R>.invoke(x: MutableLiveData<WResult<R>>) = invoke(Unit, x)

suspend fun <R> UseCase<Unit, R>.invoke() = invoke(Unit)

fun guessMimeType(path: String): y {
    val contentTypeFor =
        URLConnection.getFileNameMap().getContentTypeFor(path.replace("#", ""))
    val type = contentTypeFor ?: "application/octet-stream"
    return y.f.b(type)
}
