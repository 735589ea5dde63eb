/*
 * Adds Unit-parameter shortcuts for invoking a UseCase, plus a helper that maps a file path to an
 * OkHttp MediaType.
 */
package com.talvetra.wowos.base.domain

import androidx.lifecycle.MutableLiveData
import com.talvetra.wowos.base.bean.result.WResult
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

suspend fun <R> UseCase<Unit, R>.invoke(x: MutableLiveData<WResult<R>>) = invoke(Unit, x)

suspend fun <R> UseCase<Unit, R>.invoke() = invoke(Unit)

fun guessMimeType(path: String): MediaType {
    // Strips '#' before the lookup. An unknown extension gives null, which falls back to
    // application/octet-stream.
    val contentTypeFor =
        URLConnection.getFileNameMap().getContentTypeFor(path.replace("#", ""))
    val type = contentTypeFor ?: "application/octet-stream"
    return type.toMediaType()
}
