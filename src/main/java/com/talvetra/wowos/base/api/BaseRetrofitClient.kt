/*
 * Builds the OkHttp client and the Retrofit services for subclasses. getClient wraps a fresh
 * builder with ProgressManager and lets the subclass add its settings through handleBuilder. It
 * then sets the connect timeout and, when the conditions hold, adds the API interceptor and the
 * custom DNS. getService puts that client into Retrofit with RxJava2 call adapters and the scalar
 * and Moshi converters.
 */
package com.talvetra.wowos.base.api

import android.content.Context
import com.talvetra.welrenix.MMOkHttpDns
import com.talvetra.wowos.base.WowoKit
import com.talvetra.wowos.base.api.interceptor.WowoApiInterceptorV2
import com.talvetra.wowos.base.util.BaseDeviceUtils
import com.talvetra.wowos.base.util.AppContext
import me.jessyan.progressmanager.ProgressManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseRetrofitClient {
    companion object {
         /**
          * The connect timeout in seconds, and the only timeout this class sets.
          */
         const val TIME_OUT = 5
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    fun getClient(): OkHttpClient {
        val builder = ProgressManager.getInstance().with(OkHttpClient.Builder())
        // This runs before the timeout line, so any connect timeout set here is overwritten, and
        // interceptors added here run ahead of WowoApiInterceptorV2.
        handleBuilder(builder)
        builder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        if (BaseDeviceUtils.getInnerVersionCode() >= 100) {
            val context: Context = AppContext.getContext()
            builder.addInterceptor(WowoApiInterceptorV2(context))
        }
        if (WowoKit.isDnsEnable()) {
            builder.dns(MMOkHttpDns(WowoKit.app.appId))
        }
        return builder.build()
    }

    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        val builder: Retrofit.Builder = Retrofit.Builder().apply {
            // Each getService call builds a new OkHttpClient, so services do not share a client or
            // its connection pool.
            client(getClient())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Scalars first, so the String endpoints (initConfig, getPhoneCode) read the body as text.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(MoshiConverterFactory.create(WowoKit.moshi))
            baseUrl(baseUrl)
        }
        return builder.build().create(serviceClass)
    }

}
