/*
 * Sets up the app's main API client as a singleton: responses are cached on disk, hostnames go
 * through the default verifier, and one interceptor changes requests bound for the API host. When
 * a user is logged in, that interceptor sets the user's id as the wid query parameter. It also
 * attaches user agent, session cookie and device identifier headers. The WService instance is
 * created from BASE_URL on first use.
 */
package com.talvetra.wowos.base.api

import android.text.TextUtils
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.objectbox.ObjectBox
import com.talvetra.wowos.base.util.BaseDeviceUtils
import com.talvetra.wowos.base.util.AppContext
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.File

object WRetrofitClient: BaseRetrofitClient() {

    /**
     * The one setting that points the app's servers at another address (e.g. "http://127.0.0.1:8080"):
     * the system property "wowo.server", read once. Unset, the addresses the code gives are used.
     */
    val SERVER_OVERRIDE: String? = System.getProperty("wowo.server")

    val BASE_URL = SERVER_OVERRIDE ?: "https://api-see.example"

    /**
     * Created on first access with a client from getClient, then reused for the life of the
     * process.
     */
    val service by lazy { getService(WService::class.java, BASE_URL) }

     const val HEAD_KEY_USER_AGENT = "User-Agent"
     const val HEAD_KEY_COOKIE = "Cookie"
     const val HEAD_DEVICE_ID = "DeviceId"
     const val HEAD_IMEI = "IMEI"
     const val HEAD_ANDROID_ID = "AndroidId"
     const val HEAD_UUID = "UUID"
     const val HEAD_OAID = "oaid"

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        val cacheFile = File(AppContext.getContext().cacheDir, "responses")
        // The cache limit is 1024 × 1024 × 10 = 10,485,760 bytes, kept in the "responses" folder
        // under the app cache directory.
        builder.cache(Cache(cacheFile, 1024L * 1024 * 10))
        builder.hostnameVerifier(DefaultHostnameVerifier())

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var url: HttpUrl = chain.request().url
                val newRequest = chain.request().newBuilder()

                //动态添加user_id
                if (ObjectBox.isLogin) {
                    if (BASE_URL.contains(chain.request().url.host) && !TextUtils.isEmpty(ObjectBox.tryGetCurrentUserId())) {
                        url = url.newBuilder()
                            .encodedPath(url.encodedPath)
                            .host(url.host)
                            .port(url.port)
                            .setQueryParameter("wid", "${ObjectBox.tryGetCurrentUserId()}").build()
                    }
                }
                if (BASE_URL.contains(chain.request().url.host)) {
                    val ua = BaseDeviceUtils.getUserAgent()

                    newRequest.header(HEAD_KEY_USER_AGENT, ua)

                    //请求包含session
                    newRequest.header(HEAD_KEY_COOKIE, "SESSIONID=${ObjectBox.tryGetCurrentUserSessionId()}")
                    newRequest.header(HEAD_DEVICE_ID, WowoKit.getDeviceId())
                    newRequest.header(HEAD_IMEI, BaseDeviceUtils.getIMEIOnly())
                    newRequest.header(HEAD_ANDROID_ID, BaseDeviceUtils.getAndroidId())
                    newRequest.header(HEAD_UUID, BaseDeviceUtils.getUUID())
                    newRequest.header(HEAD_OAID, BaseDeviceUtils.getOAID())
                }

                // Set on every request, so requests to other hosts go on with their original URL
                // unchanged.
                newRequest.url(url)
                return chain.proceed(newRequest.build())
            }
        })
    }

}
