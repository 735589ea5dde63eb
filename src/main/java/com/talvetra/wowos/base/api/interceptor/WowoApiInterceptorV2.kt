/*
 * Encrypts form POST bodies sent to most endpoints and decrypts the JSON responses that come back.
 * intercept checks the URL with needEncrypt and isLoginOrRegister. encrypt then folds every form
 * field into one JSON object, encrypts it through cryptoData and sends it as a single field "t".
 * decrypt reads the response body once and keeps that text in readBodyStr. If the body is a JSON
 * object carrying "t", the decrypted JSON replaces it; otherwise the text is re-wrapped, because
 * the original body can no longer be read.
 */
package com.talvetra.wowos.base.api.interceptor

import android.content.Context
import android.text.TextUtils

import com.talvetra.wowos.base.util.WowoLog

import java.io.IOException

import lib.crypto.core.WowoCrypto
import app.toast.BaseToast

import org.json.JSONObject

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The Context given here is passed to every WowoCrypto call.
 */
class WowoApiInterceptorV2(val context: Context) : Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        //对 post body 进行加密
        val requestUrl = chain.request().url.toString()
        // Excluded URLs pass through untouched, and their responses are not decrypted either.
        if (!needEncrypt(requestUrl)) {
            return chain.proceed(request)
        }
        val isLoginOrRegister = isLoginOrRegister(requestUrl)
        // Only POST requests with a FormBody are changed; other methods and body types, such as
        // multipart, proceed as they are.
        if (TextUtils.equals("POST", request.method) && request.body is FormBody) {
            try {
                request = encrypt(request, isLoginOrRegister)
            } catch (e: Exception) {
                // An encryption failure is logged, and the current value of request is sent
                // through the final proceed.
                WowoLog.e(e)
                return chain.proceed(request)
            }
            // The response is decrypted even when encrypt handed back the unchanged plain request.
            return decrypt(chain.proceed(request))
        }
        return chain.proceed(request)
    }

    /**
     * 对请求进行加密
     */
    private fun encrypt(request: Request, isLoginRegister: Boolean): Request {
        try {
            val newRequestBuilder = request.newBuilder()
            val body = request.body
            if (body is FormBody) {
                // Each field becomes a JSON string property, so a=1&b=2 becomes {"a":"1","b":"2"}.
                // Because JSONObject.put overwrites, a repeated field name keeps only its last
                // value.
                val bodyJson = JSONObject()

                val bodySize = body.size
                for (i in 0 until bodySize) {
                    bodyJson.put(body.name(i), body.value(i))
                }
                val encryptData = cryptoData(bodyJson.toString(), isLoginRegister)
                // An empty cipher text leaves the original plain request in place.
                if (!TextUtils.isEmpty(encryptData)) {
                    val formBuilder = FormBody.Builder()
                    // newBuilder keeps the URL and headers, and only the body is swapped for the
                    // single "t" field.
                    formBuilder.add("t", encryptData)
                    newRequestBuilder.post(formBuilder.build())
                    return newRequestBuilder.build()
                }
            }
        } catch (e: Exception) {
            WowoLog.e(e)
        }
        return request
    }

    /**
     * 对返回的数据进行解密
     */
    @Throws(IOException::class)
    private fun decrypt(response: Response): Response {
        val body = response.body
        // 已读出的响应内容，响应体只能读取一次
        var readBodyStr: String? = null
        if (body != null) {
            try {
                // string() consumes the stream, which is why the text is saved before anything
                // else can fail.
                val responseStr = body.string()
                readBodyStr = responseStr
                val contentType = body.contentType()
                // Only text wrapped in braces is treated as JSON. For example, "[1]" or plain text
                // goes to the else branch and is rebuilt with its original content type.
                if (!TextUtils.isEmpty(responseStr) && responseStr.startsWith("{")
                    && responseStr.endsWith("}")
                ) {
                    val builder = response.newBuilder()
                    val jsonObj = JSONObject(responseStr)
                    // optString gives an empty string when "t" is missing, which leads to the
                    // pass-through branch below.
                    val stringData = jsonObj.optString("t")
                    var responseData: String? = ""
                    if (!TextUtils.isEmpty(stringData)) {
                        responseData = try {
                            // A null result, or decrypted text that is not a JSON object, becomes
                            // null here and selects the fixed error body.
                            decryptData(stringData)?.let { JSONObject(it).toString() }
                        } catch (e: Exception) {
                            WowoLog.e(e)
                            null
                        }
                        if (!TextUtils.isEmpty(responseData)) {
                            var finalResponseStr = responseData
                            // The plain text must itself be a JSON object. If it is not, the
                            // fixed error body below is used.
                            val finalResponseJson = JSONObject(finalResponseStr)
                            finalResponseStr = finalResponseJson.toString()
                            builder.body(
                                ResponseBody.create(
                                    "application/json".toMediaType(),
                                    finalResponseStr
                                )
                            )
                        } else {
                            // An empty or failed decrypt result is replaced with a fixed error body
                            // using ec 40101.
                            builder.body(
                                ResponseBody.create(
                                    "application/json".toMediaType(),
                                    "{\"data\":{\"et\":\"_NULL_\"},\"em\":\"\\u7cfb\\u7edf\\u7e41\\u5fd9,\\u8bf7\\u7a0d\\u540e\\u518d\\u8bd5\",\"ec\":40101,\"et\":\"_NULL_\"}"
                                )
                            )
                        }
                    } else {
                        // With no "t" field, the response is passed on as the same JSON object,
                        // re-serialized by JSONObject.
                        builder.body(
                            ResponseBody.create(
                                "application/json".toMediaType(),
                                jsonObj.toString()
                            )
                        )
                    }
                    return builder.build()
                } else {
                    val builder = response.newBuilder()
                    builder.body(responseStr.toResponseBody(contentType))
                    return builder.build()
                }
            } catch (e: Exception) {
                // Any exception here, including a parse failure at the JSONObject constructor
                // above, falls through to rebuilding the response from the saved text.
                WowoLog.e(e)
            }
        }
        val builder = response.newBuilder()
        var fallbackBody: ResponseBody? = null
        if (body != null) {
            // The body is read again only when the first read never stored its text.
            val bodyStr = readBodyStr ?: body.string()
            fallbackBody = bodyStr.toResponseBody(body.contentType())
        }
        // A response that had no body keeps a null body.
        builder.body(fallbackBody)
        return builder.build()
    }

    private fun isLoginOrRegister(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // Matching is by substring, so a URL that has a query string or host prefix still matches.
        return if (url.contains("/v1/account/login/wechatLogin") || url.contains("/v1/account/login/mobileLogin") || url.contains(
                "/v1/account/login/regFinish"
            )
        ) {
            true
        } else false
    }

    private fun needEncrypt(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            // An empty URL calls BaseToast.dismiss with a message and is still treated as needing
            // encryption.
            BaseToast.dismiss("请求的 URL 错误")
            return true
        }
        // Upload, transcode callback, logout, encryption status, config and phone code endpoints
        // are sent in plain form; every other URL is encrypted.
        return if (url.contains("/v1/upload/pic/multiImageUpload") || url.contains("/v1/upload/file/blockUpload")
            || url.contains("/v1/account/apple/uploadToken") || url.contains("/v1/spam/profile/textSpam")
            || url.contains("/v1/upload/pic/singleImageUpload") || url.contains("/v1/upload/file/uploadForFeed")
            || url.contains("/v1/upload/transcode/callBack") || url.contains("/v1/upload/transcode/gifCallBack")
            || url.contains("/v1/upload/transcode/coverCallBack") || url.contains("/v1/account/login/logout")
            || url.contains("/v1/common/encrypt/checkStatus") || url.contains("/v1/setting/config/initConfig")
            || url.contains("/v1/common/verify/getPhoneCode")
        ) {
            false
        } else true
    }

    /**
     * 注册 登录 特殊加密
     */
    private fun cryptoData(data: String, isLoginRegister: Boolean): String {
        val crypto = WowoCrypto.getInstance()
        var result = ""
        // Login and register URLs use loginCrypto; all other URLs use getCryptoData.
        if (isLoginRegister) {
            result = crypto.loginCrypto(context, data)
        } else {
            result = crypto.getCryptoData(context, data)
        }
        return result
    }

    private fun decryptData(data: String): String? {
        val crypto = WowoCrypto.getInstance()
        // The caller treats a null or empty result as a failed decrypt and answers with the fixed
        // error body.
        return crypto.decrypt(context, data)
    }
}
