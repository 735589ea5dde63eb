/*
 * Turns server responses into their payload for coroutine callers. Each helper runs the given call
 * and returns the data when the code ec is 0. Any other code throws an Exception that carries the
 * server message, and code 40101 first shows a toast and invokes onLogout. apiCall and
 * apiCallString move the work to Dispatchers.IO, while apiCallNormal runs on the caller's
 * dispatcher.
 */
package com.talvetra.wowos.base.api

import com.talvetra.wowos.base.bean.WResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.toast.BaseToast
import org.json.JSONObject

open class BaseRepository {

    open var onLogout: () -> Unit = {}

    suspend fun <T> apiCall(
        call: suspend () -> WResponse<T>
    ): T {
        val r = withContext(Dispatchers.IO) {
            val wresp: WResponse<T> = call()
            // A 0 code with null data still throws, so a null value is never returned as T.
            if (wresp.ec == 0) return@withContext wresp.data?: throw Exception("数据异常")
            if (wresp.ec == 40101) {
                BaseToast.show("账号在其他地方登录，请重新登录")
                onLogout.invoke()
            }
            throw Exception(wresp.em)
        }
        return r
    }

    suspend fun <T> apiCallNormal(
        call: suspend () -> WResponse<T>
    ): T {
        val wresp: WResponse<T> = call()
        if (wresp.ec == 0) return wresp.data ?: throw Exception("数据异常")
        if (wresp.ec == 40101) {
            BaseToast.show("账号在其他地方登录，请重新登录")
            onLogout.invoke()
        }
        throw Exception(wresp.em)
    }
    suspend fun apiCallString(
        call: suspend () -> String
    ): String {
        val r = withContext(Dispatchers.IO) {
            val json = call()
           val result = JSONObject(json)
            val ec = result.optInt("ec")
            val em = result.optString("em")
            // optInt gives 0 when "ec" is absent, so such a body counts as success, and optString
            // returns an empty string when "data" is missing.
            if (ec == 0) return@withContext result.optString("data")
            if (ec == 40101) {
                BaseToast.show("账号在其他地方登录，请重新登录")
                onLogout.invoke()
            }
            throw Exception(em)
        }
        return r
    }

}
